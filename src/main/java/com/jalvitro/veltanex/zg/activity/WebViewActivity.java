/*
 * Shows a web page in a WebView with a title and a back button. onCreate reads the "urlStr" and
 * "title" extras and shows only an alert when no network is connected. Otherwise it enables
 * JavaScript, plugins and zoom, installs WebPageClient and opens the loading dialog before loading
 * the URL. The back key steps through the WebView history.
 */
package com.jalvitro.veltanex.zg.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.veltanex.zgfeas.R;
import com.veltanex.zgfeas.common.LoadingDialog;
import com.veltanex.zgfeas.common.PublicDialog;

public class WebViewActivity extends Activity {
	WebView webView;
	PublicDialog publicDialog;
	
	/**
	 * 正在加载框
	 */
	private LoadingDialog progressDialog;
	
	/**
	 * 显示加载
	 */
	final void showProgressDialog() {
		// The dialog is created once and reused; dismissProgressDialog sets it to null, so the
		// next call builds a new one.
		if(progressDialog == null) {
			progressDialog = LoadingDialog.show(this);
			progressDialog.setMessage(getResources().getString(R.string.progress_dialog_msg));
		}
		progressDialog.show();
	}
	/**
	 * 隐藏加载
	 */
	final void dismissProgressDialog() {
		// Does nothing when no dialog exists, so calling it twice dismisses only once.
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Returns true if any network from getAllNetworkInfo is in the CONNECTED state. A null manager
	 * or a null array counts as offline.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] nis = cm.getAllNetworkInfo();
			if (nis != null) {
				for (int i = 0; i < nis.length; i++) {
					if (nis[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.web_view);  
        publicDialog = new PublicDialog(WebViewActivity.this);
        Button btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new WebBackClickListener(this));
        webView = (WebView)this.findViewById(R.id.webview);  
        TextView txt_title = (TextView) this.findViewById(R.id.txt_title);
        // The intent must carry extras with "urlStr" and "title", because getExtras() is used
        // without a null check.
        String url = getIntent().getExtras().getString("urlStr");
        txt_title.setText(getIntent().getExtras().getString("title"));
        if(!this.isNetworkConnected()){
        	publicDialog.showAlert(WebViewActivity.this, "网络无法连接，请设置手机网络");
		}else{
        webView.setFocusableInTouchMode(true);  
        WebSettings settings = webView.getSettings();  
        settings.setPluginsEnabled(true); 
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebPageClient(WebViewActivity.this));
        this.showProgressDialog();
        webView.loadUrl(url);  
		}
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		// Back with history goes back one page and consumes the key by returning true.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
        } else {
        	// Back with no history finishes the screen with a right-slide transition. Every other
        	// key goes to the default handling, whose result is returned.
        	if(!webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
        		finish();
        		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        	}	
        	returnValue = super.onKeyDown(keyCode, event);
        }
		return returnValue;
	}

}
