/*
 * Holds a single android.hardware.Camera for the scanner. open creates and configures the camera
 * the first time; later calls only rebind the preview surface. close releases the camera and
 * clears the field, so the next open builds a fresh one. The previewing flag keeps startPreview
 * and stopPreview from repeating, and every method does nothing while no camera is open. Frames
 * are delivered through one-shot callbacks, so the caller has to register again after each frame.
 */
package com.jalvitro.veltanex.android.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * CameraManager - 扫码相机管理
 *
 * 功能说明:
 *   持有android.hardware.Camera：打开/关闭相机、开始/停止预览、
 *   注册预览帧回调（供条码解码）以及手电筒开关。
 */
public class CameraManager {

    private Camera camera;

    // 预览尺寸（预览帧的宽高）
    private Camera.Size previewSize;

    /**
     * True between startPreview and stopPreview; close resets it through stopPreview.
     */
    private boolean previewing;

    /**
     * 打开相机（已打开时只重新设置预览界面）
     */
    public void open(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() returns null when the device has no back-facing camera, and that case
            // is turned into an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("没有可用的后置摄像头");
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is set only when the device lists it; otherwise the device
            // default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            previewSize = camera.getParameters().getPreviewSize();
            // 竖屏显示预览
            camera.setDisplayOrientation(90);
        }
        // Runs on every open, including when the camera already exists, so a new surface holder is
        // attached.
        camera.setPreviewDisplay(holder);
    }

    /**
     * 预览帧的尺寸
     */
    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /**
     * 开始预览
     */
    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 只回调下一帧，null表示取消
     */
    public void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            // Passing null cancels a pending one-shot callback.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * 打开/关闭手电筒
     */
    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // setParameters throws on devices that reject torch mode; the error is logged and the
        // torch state is left as it was.
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // 设备没有闪光灯
            e.printStackTrace();
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void close() {
        if (camera != null) {
            // Clears the frame callback and stops the preview before release, then nulls the field
            // so later calls become no-ops.
            camera.setPreviewCallback(null);
            stopPreview();
            camera.release();
            camera = null;
        }
    }
}
