/*
 * Base activity that adds device, network, cell and login parameters to each outgoing request,
 * then hands it to a FeasHttpClient. The shared AppConfig comes from the application object, and
 * the last sync time comes from the stored user record. It also provides a loading dialog that
 * aborts the client's pending request when the back key is pressed, plus helpers that wire the
 * back and photo buttons with slide animations.
 */
package com.veltanex.platform.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.veltanex.platform.http.FeasHttpClient;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.LoadingDialog;
import com.veltanex.zgfeas.ui.BMapApiApp;
import com.jalvitro.veltanex.zg.activity.PutDisplayActivity;
import com.jalvitro.veltanex.zg.helper.UserStore;
import com.jalvitro.veltanex.zg.model.User;

public class BaseFeasActivity extends Activity {
	
	// 基础Http客户端
	public FeasHttpClient baseHttpClient;
	/**
	 * Created on the first startProgressDialog call and set back to null by stopProgressDialog, so
	 * one dialog exists at a time.
	 */
	private LoadingDialog progressDialog;
	public UserStore userService;
	
	public BaseFeasActivity() {
		super();
		baseHttpClient = new FeasHttpClient();
		
	}
	/**
	 * The switch has no cases, so messages sent here are passed to the base Handler and otherwise
	 * ignored.
	 */
	private Handler defaultHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			}
		}

	};
	// doPostFileRequest
	public void doPostFileRequest(String url, RequestParams requestParams,Handler handler, String loadDataType, Long userId, Boolean isOffline,String fileName) {
		AppConfig config = getAppConfig();
		// The id is the IMEI plus the current time in milliseconds, for example "abc_1000". The
		// same value is sent as sys_requestId and passed to the client.
		String requestId = config.imei + "_" + System.currentTimeMillis();
		// Callers may pass null and still get the system parameters.
		if (requestParams == null) {
			requestParams = new RequestParams();
		}

		// 参数字典
		if (config != null) {
			requestParams.addQueryStringParameter("sys_requestId",requestId);//requestId
			requestParams.addQueryStringParameter("sys_tel", config.tel);// tel
			requestParams.addQueryStringParameter("imei", config.imei);// imei
			requestParams.addQueryStringParameter("sys_system", config.system); // system
			requestParams.addQueryStringParameter("sys_model", config.model); // model
			requestParams.addQueryStringParameter("sys_app_code", "feas_zigong_weibao_client");// application code
			requestParams.addQueryStringParameter("sys_app_ver", config.app_ver);// app version
			requestParams.addQueryStringParameter("ifZipData", "true");// 是否压缩返回的数据流(*.gz)
			// network
			ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			// There is no active network when this is null, so the network name and extra info are
			// not sent.
			NetworkInfo activeNetInfo = con.getActiveNetworkInfo();
			if (activeNetInfo != null) {
				requestParams.addQueryStringParameter("sys_network",activeNetInfo.getTypeName());
				requestParams.addQueryStringParameter("sys_network_type",activeNetInfo.getExtraInfo());
			}

			// cellid
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// The array index is the value from getPhoneType: 0 none, 1 GSM, 2 CDMA, 3 SIP.
			final String phoneTypeNames[] = new String[] { "NONE", "GSM", "CDMA", "SIP" };
			String phoneTypeName = phoneTypeNames[tm.getPhoneType()];
			if (phoneTypeName.equals("GSM")) {
				GsmCellLocation gsmCellLocation = (GsmCellLocation) tm.getCellLocation();
				if (gsmCellLocation != null) {
					// The values are written into the shared config, so the checks below send
					// whatever was last stored, even when this call did not refresh them.
					config.cellid = gsmCellLocation.getCid();// 基站编号
					config.lac = gsmCellLocation.getLac();// 位置区域码
				}
			}

			// Only positive values are sent, so a missing or unknown cell id or area code, such as
			// -1, is left out.
			if (config.cellid != null && config.cellid > 0) {
				requestParams.addQueryStringParameter("sys_cellId", config.cellid + "");// cellid
			}

			if (config.lac != null && config.lac > 0) {
				requestParams.addQueryStringParameter("sys_lac", config.lac + "");// lac
			}

			// brand
			requestParams.addQueryStringParameter("sys_brand",config.brand); // brand					
			requestParams.addQueryStringParameter("sys_userName",config.userName);// userName
			requestParams.addQueryStringParameter("sys_password",config.password);// password
			
			// The store is created lazily on the first request and reused after that.
			if(userService==null){
				userService = new UserStore(this);
			}
			// The last sync time comes from the stored user with this login name, not from the
			// config field. No user means the parameter is not sent.
			User user = userService.findUserByLoginName(config.userName);
			if(user!=null){
				  requestParams.addQueryStringParameter("sys_lastSyncTime",user.getLastSyncTime());//lastSyncTime 
			}
		}

		// With no handler, the response goes to the empty default handler.
		if (handler == null) {
			handler = defaultHandler;
		}          
		baseHttpClient.doPostFileRequest(this,url, requestParams, handler, loadDataType, userId,requestId, isOffline,fileName);
	}
	  // doPostRequest
    public void doPostRequest(String url, RequestParams requestParams,
                                     Handler handler, String loadDataType, Long userId, Boolean isOffline) {
    	// Same as the file variant with no file name.
    	doPostFileRequest( url,  requestParams,  handler, loadDataType,  userId,isOffline,null);
    	
    }
	/**
	 * 获取当前用户信息设置(全局变量，存在于内存中)
	 * 
	 * @return
	 */
	public AppConfig getAppConfig() {
		AppConfig appConfig = null;
		// Assumes the application object is a BMapApiApp; the cast throws if it is not.
		BMapApiApp app = (BMapApiApp) getApplicationContext();
		if (app != null) {
			appConfig = app.getAppConfig();
		}
		return appConfig;
	}

	/**
	 * 获取当前用户信息
	 * 
	 * @return
	 */
	public User getCurrentUser() {
		User currentUser = null;
		AppConfig appConfig = getAppConfig();
		if (appConfig != null) {
			currentUser = appConfig.getCurrentUser();
		}
		return currentUser;

	}
	
	/**
	 * 获取当前用户Id
	 * 
	 * @return
	 */
	public Long getCurrentUserId() {
		Long currentUserId = null;
		// The id is read from the User object rather than from the config's separate currentUserId
		// field.
		User currentUser = getCurrentUser();
		if (currentUser != null) {
			currentUserId = currentUser.getId();
		}
		return currentUserId;
	}
	 /**
     * 返回
     */
    public void goBack(){
    	//返回
        Button btn_back= (Button)findViewById(R.id.btn_back);
		// The layout must contain btn_back. finish is followed by the slide-right exit animation.
		btn_back.setOnClickListener(new View.OnClickListener() {
		                public void onClick(View v) {
		                	finish();
		                	//出栈动画
		                	overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		                }
		});
    }

	/**
	 * 进度框，按返回键时取消请求
	 * 
	 * @param desc
	 */
	public void startProgressDialog(String desc) {
		// The back key aborts the client's pending request unless it is already aborted.
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				//返回键
				if(keyCode == KeyEvent.KEYCODE_BACK){
					//取消请求
					if(baseHttpClient.request!=null){
						if(!baseHttpClient.request.isAborted()){
							baseHttpClient.request.abort();
						}
					}
				}
				// Returning false lets the dialog still handle the key itself.
				return false;
			}
		};
		// The message is only set when the dialog is created. A second call before
		// stopProgressDialog shows the first message, not the new desc.
		if (progressDialog == null) {
			progressDialog = LoadingDialog.show(this);
			progressDialog.setOnKeyListener(keyListener);
			progressDialog.setMessage(desc);
		}
		progressDialog.show();
	}
	
	
	
	public void takePhoto(){
		  /*拍照按钮*/
		 Button btn_pz = (Button)findViewById(R.id.btn_photo);
			
		 // The layout must contain btn_photo. Tapping it opens PutDisplayActivity with the
		 // slide-left animation.
		 btn_pz.setOnClickListener(new View.OnClickListener() {
		       
			 @Override
			 public void onClick(View v) {
				 Intent intent = new Intent(BaseFeasActivity.this,PutDisplayActivity.class);
				 startActivity(intent);
				 //入栈动画
				 overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			 }
		});
	}

	/**
	 * 停止进度框
	 */
	public void stopProgressDialog() {
		try {
			// Clearing the reference makes the next start build a new dialog with its own message.
			// Any exception from dismiss is ignored.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {

		}
	}
}
