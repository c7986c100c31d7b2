/*
 * Drives barcode scanning from camera preview frames to a customer confirmation. Once the activity
 * resumes, initCamera opens the camera through CameraManager, and once the preview surface exists
 * it starts the preview. onPreviewFrame then receives one frame at a time and decodes it with
 * zxing: a miss re-arms the callback, a hit goes to handleDecode. handleDecode stores the text in
 * barcode, which stops further decoding, and posts it to the server with CaptureHandler as the
 * response handler. onCustomerLoaded finds the customer in the local table and shows a confirm
 * dialog; in bind mode it also saves the barcode on the customer given by the customerId extra.
 * resetScan clears barcode and asks for the next frame again.
 */
package com.jalvitro.veltanex.android;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jalvitro.veltanex.android.camera.CameraManager;
import com.jalvitro.veltanex.zg.helper.CustomerService;
import com.jalvitro.veltanex.zg.model.Customer;
import com.veltanex.platform.base.BaseFeasActivity;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.ApiUrls;
import com.veltanex.zgfeas.common.PublicDialog;

import java.io.IOException;
import java.util.List;

/**
 * CaptureActivity - 条码扫描页
 *
 * 功能说明:
 *   相机预览帧用zxing解码，解出条码后向服务器查询客户（绑定模式下为客户初始化条码），
 *   再从本地客户表找到该客户，确认后进入客户信息页。
 *   绑定模式：extras skipCustomerInfo=true 与 customerId。
 */
public class CaptureActivity extends BaseFeasActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    // 扫到的客户id（绑定模式下为要绑定条码的客户）
    Long customerId;

    // 为true时只绑定条码，不进入客户信息页
    boolean skipCustomerInfo;

    // 为true时下次点击打开手电筒
    boolean torchFlag = true;

    CameraManager cameraManager;

    private SurfaceView surfaceView;

    /**
     * Tracks whether the preview surface exists. surfaceCreated can come before or after onResume,
     * so both paths call initCamera, and this flag decides whether the preview can be started yet.
     */
    private boolean hasSurface;

    /**
     * One reader is reused for every frame; onPreviewFrame resets it after each attempt.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    // 已解出的条码，为null时表示正在等待解码
    private String barcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        // Defaults to false, so the page does a normal customer scan unless the caller asks for
        // bind mode.
        skipCustomerInfo = getIntent().getBooleanExtra("skipCustomerInfo", false);
        if (skipCustomerInfo) {
            // Read only in bind mode; in normal mode customerId stays null until onCustomerLoaded
            // fills it from the found row.
            customerId = (Long) getIntent().getSerializableExtra("customerId");
        }
        TextView hintText = (TextView) findViewById(R.id.txt_hint);
        hintText.setText(skipCustomerInfo ? R.string.scan_hint_bind : R.string.scan_hint);
        findViewById(R.id.btn_torch).setOnClickListener(new TorchToggleListener(this));

        cameraManager = new CameraManager();
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新打开的相机手电筒是关的
        torchFlag = true;
        initCamera();
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause and reopened in onResume, so no camera handle is
        // held while the page is in the background.
        cameraManager.close();
        super.onPause();
    }

    /**
     * 打开相机；界面已就绪时开始预览；未解出条码时注册预览帧回调
     */
    private void initCamera() {
        try {
            // If the camera is already open, this call only attaches the surface holder again.
            cameraManager.open(surfaceView.getHolder());
            if (hasSurface) {
                cameraManager.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Any failure while opening or starting the camera shows an alert and returns before
            // the frame callback is armed, so no decoding happens.
            new PublicDialog(this).showAlert(this, getString(R.string.scan_camera_error));
            return;
        }
        // After a resume with a barcode already decoded, for example while its dialog is still
        // open, frames are not re-armed, so the pending result is not replaced.
        if (barcode == null) {
            resetScan();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a repeated surfaceCreated opening and starting the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag, so the next initCamera does not start a preview on a surface that
        // is gone.
        hasSurface = false;
    }

    /**
     * 预览帧解码：解不出条码时等待下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A frame that arrives after a successful decode is ignored.
        if (barcode != null) {
            return;
        }
        Camera.Size size = cameraManager.getPreviewSize();
        // The whole frame is used with no crop. The first width*height bytes are read as the
        // luminance plane, which matches the camera's default NV21 preview format, and the final
        // false leaves the image unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result = null;
        try {
            // A ReaderException only means this frame holds no readable code. The finally block
            // resets the reader in every case, so each frame starts from a clean state.
            result = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // 本帧没有条码
        } finally {
            multiFormatReader.reset();
        }
        if (result == null) {
            // The callback is one-shot, so it must be registered again after every miss; otherwise
            // no further frames arrive.
            cameraManager.setOneShotPreviewCallback(this);
        } else {
            handleDecode(result.getText());
        }
    }

    /**
     * 解出条码：停止解码，向服务器查询客户（绑定模式下提交绑定）
     */
    private void handleDecode(String text) {
        // Set before anything else so that late frames are dropped by the check at the top of
        // onPreviewFrame.
        barcode = text;
        // Cancels any one-shot callback still pending.
        cameraManager.setOneShotPreviewCallback(null);
        startProgressDialog(getString(R.string.progress_dialog_msg));

        RequestParams params = new RequestParams();
        String url = ApiUrls.scanUrl;
        // Bind mode posts to initBarcodeUrl with customerId and barcode; normal mode posts only
        // the barcode to scanUrl.
        if (skipCustomerInfo) {
            url = ApiUrls.initBarcodeUrl;
            params.addQueryStringParameter("customerId", String.valueOf(customerId));
        }
        params.addQueryStringParameter("barcode", text);
        doPostRequest(url, params, new CaptureHandler(this), "getCustomer", getCurrentUserId(), false);
    }

    /**
     * 重新扫描
     */
    void resetScan() {
        // Clearing barcode re-enables onPreviewFrame, and the callback asks the camera for the
        // next frame.
        barcode = null;
        cameraManager.setOneShotPreviewCallback(this);
    }

    /**
     * 服务器返回成功（或已转为离线请求）后，从本地客户表找到客户并请用户确认
     */
    void onCustomerLoaded() {
        String sql;
        if (skipCustomerInfo) {
            // In bind mode the customer is looked up by the id from the intent. Otherwise the
            // lookup is by barcode, with single quotes doubled for SQL, so a barcode O'K is
            // matched as 'O''K'.
            sql = "select * from customer where id=" + customerId;
        } else {
            sql = "select * from customer where barcode='" + barcode.replace("'", "''") + "'";
        }
        Customer customer = null;
        try {
            // Only the first matching row is used; a query exception is treated the same as no
            // match.
            List<Customer> list = CustomerService.getInstance().getBySql(null, sql);
            if (list.size() > 0) {
                customer = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (customer == null) {
            // Passes rescan=true, so confirming the not-found message restarts scanning.
            showMessageDialog(getString(R.string.scan_not_found), true);
            return;
        }

        String message;
        if (skipCustomerInfo) {
            // 本地也记下绑定的条码
            customer.setBarcode(barcode);
            CustomerService.getInstance().save(customer);
            message = getString(R.string.scan_bind_confirm, customer.getName(), barcode);
        } else {
            message = getString(R.string.scan_confirm, customer.getName());
        }
        // customerId is replaced by the id of the row actually found, and that row becomes the
        // current customer.
        customerId = customer.getId();
        CustomerService.getInstance().setCurrent(customer);

        // A dialog cannot be shown on an activity that is finishing, so the confirmation is
        // skipped in that case.
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_ok, new StartCustomerListener(this))
                    .setNeutralButton(R.string.scan_rescan, new RescanListener(this))
                    .setNegativeButton(R.string.cancle, new ExitScanListener(this))
                    .show();
        }
    }

    /**
     * 提示框，rescan为true时点确定后重新扫描
     */
    void showMessageDialog(String message, boolean rescan) {
        // Same finishing check as in onCustomerLoaded, so no dialog is attached to a closing
        // window.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new ResultDialogListener(this, rescan))
                .show();
    }
}
