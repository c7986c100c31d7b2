/*
 * Sends form or file POST requests on background threads through one shared Apache HttpClient and
 * reports each outcome to an Android Handler. It also keeps a FeasRequest record for each request
 * id. doPostRequest and doPostFileRequest start a thread that runs submitHttpUrl, which loads or
 * creates the record, checks connectivity, builds and executes the POST, and hands the status and
 * text to OnHttpDataReceived. That method marks the record finished on success, or saves it after
 * a failure only for offline requests, so a later submit with the same id counts another attempt.
 */
package com.veltanex.platform.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.http.FeasHttpResult.FeasHttpHttpResultStatus;
import com.veltanex.platform.utils.MyLogUtils;
import com.veltanex.zgfeas.common.SessionState;
import com.jalvitro.veltanex.zg.activity.PutDisplayActivity;
import com.jalvitro.veltanex.zg.util.DateUtils;
import com.jalvitro.veltanex.zg.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * http客户端
 */
public class FeasHttpClient {
	private final String HTTP_ACCEPT = "application/xml; charset=utf-8, application/octet-stream, image/jpeg";
	private final static String CHARSET = "UTF-8";
	public HttpPost request;
	/**
	 * Status of the latest call on this instance; each submitHttpUrl overwrites it, so calls
	 * running at once through one instance share it.
	 */
	private HttpRetStatus httpRetStatus;
	/**
	 * While true, a finished request sends no message to the handler and keeps any uploaded file;
	 * this class never sets it back to false.
	 */
	public boolean isCanceled = false;
	public static enum HttpRetStatus {
		EHttpResReading, EHttpResSucceeded, EHttpResCanceled,EHttpResFailed,EHttpResTimerOut,EHttpResException
	}
	/**
	 * Cookie list from the last executed request, also published as SessionState.cookies.
	 */
	private static List<Cookie> cookies;
	/**
	 * Built lazily by getHttpClient and shared by every instance and thread.
	 */
	private static DefaultHttpClient httpClient;
	private String TAG = "FEAS_HTTP_CLIENT";
	// 服务器地址设置（如 http://127.0.0.1:8080），替换请求地址的协议和主机；未设置时按原地址请求
	private static final String SERVER = System.getProperty("feas.server");
	public FeasRequestService feasRequestService;
	public FeasHttpClient() {
		this.feasRequestService=new FeasRequestService();
	}
	/**
	 * Builds the client once under the class lock, so every thread started by doPostFileRequest
	 * gets the same instance, and the thread-safe connection manager lets them run requests at
	 * once. It waits up to 10000 ms for a pooled connection, 20000 ms to connect and 20000 ms
	 * between reads.
	 */
	public static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient == null) {
			// * SOCKET 参数设置
			HttpParams params = new BasicHttpParams();

			// 设置是否使用探测Expect:100-continue
			HttpProtocolParams.setUseExpectContinue(params, true);

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, CHARSET);
			HttpProtocolParams
					.setUserAgent(
							params,
							"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
			// 设置连接管理器的超时
			ConnManagerParams.setTimeout(params, 10000);
			// 设置连接超时
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			// 设置Socket超时
			HttpConnectionParams.setSoTimeout(params, 20000);

			// 设置httpclient支持 http和https两种模式
			SchemeRegistry schReg = new SchemeRegistry();
			// Ports 80 and 443 are used when a URL gives no port.
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			// * 使用ThreadSafeClientConnManager管理 HttpClient连接，通常我们采用单例模式调用。
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					params, schReg);
			 httpClient = new DefaultHttpClient(conMgr, params);
		}

		return httpClient;
	}
    /**
     * 检查手机是否连接网络
     * @param context
     * @return
     */
    private static boolean isNetworkAvailable(Context context) {
		// 得到连接管理器对象
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true as soon as any network reports CONNECTED; a null manager, a null list or no
		// connected entry gives false.
		if (connectivityManager != null) {
			// 获取网络的连接情况
			NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
			if (networkInfos != null) {
				for (int i = 0; i < networkInfos.length; i++) {
					if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

    /**
     * http请求结束后执行
     * @param httpRetStatus
     * @param str
     * @param handler
     * @param startTime
     * @param url
     * @param feasRequest
     */
	public void OnHttpDataReceived(HttpRetStatus httpRetStatus, String str,
			Handler handler,long startTime,String url,FeasRequest feasRequest) {
		// Success posts what 1003 with a FeasHttpResult holding the response text passed through
		// StringUtils.gunzip. Failure posts what 1004 with the FeasRequest record as obj, and the
		// FeasHttpResult only carries the error message into that record. Other statuses post
		// nothing.
		Message message = new Message();
		FeasHttpResult feasHttpResult = new FeasHttpResult();
		switch (httpRetStatus) {
		case EHttpResSucceeded:
			feasHttpResult.setStatus(FeasHttpHttpResultStatus.SUCCESS);
			feasHttpResult.setRequestSuccess(true);
			feasHttpResult.setResultString(StringUtils.gunzip(str));
			message.obj=feasHttpResult;
			message.what = 1003;
  
			//将该请求设置为已经完成
			FeasRequest temRequest = feasRequestService.findByRequestId(feasRequest.getRequestId());
			if(temRequest!=null){
				feasRequest = temRequest;
			}
			if(feasRequest!=null){
		      feasRequest.setIsFinish(true);
		      // Elapsed milliseconds narrowed to int; a start 1500 ms ago stores 1500.
		      feasRequest.setLoadTime(Long.valueOf(System.currentTimeMillis() -startTime).intValue());
		      feasRequestService.save(null, feasRequest);
			}
			
			handler.sendMessage(message);
			MyLogUtils.i("连接", "请求成功，耗时："
					+ (System.currentTimeMillis() - startTime) + "毫秒，地址："
					+ url +" 返回值："+StringUtils.gunzip(str));
			break;
		case EHttpResFailed:
			feasHttpResult.setStatus(FeasHttpHttpResultStatus.FAILURE);
			feasHttpResult.setRequestSuccess(false);
			feasHttpResult.setResultString("");
			feasHttpResult.setErrorMessage(str);
			message.obj= feasRequest;
			message.what = 1004;
			
			//将该请求设置为未完成，离线请求保存下来
			FeasRequest temRequest2 = feasRequestService.findByRequestId(feasRequest.getRequestId());
			if(temRequest2!=null){
				feasRequest = temRequest2;
			}
			if(feasRequest!=null){
				feasRequest.setIsFinish(false);
		        feasRequest.setErrorMessage(feasHttpResult.getErrorMessage());
		        feasRequest.setLoadTime(Long.valueOf(System.currentTimeMillis() -startTime).intValue());
		        // Only offline requests are saved after a failure, so online failures leave no
		        // record to count later attempts against.
		        if(feasRequest.getIsOffline()){
		      	  feasRequestService.save(null, feasRequest);
		        }
			}

			handler.sendMessage(message);
			MyLogUtils.i("连接", "失败，耗时："
					+ (System.currentTimeMillis() - startTime) + "毫秒，地址："
					+ url);
			break;
		}
	}

	/**
	 * 提交表单的http
	 * @param context
	 * @param url
	 * @param postDatas
	 * @param handler
	 * @param folderName
	 * @param userId
	 * @param requestId
	 * @param isOffline
	 */
	public void doPostRequest(final Context context, final String url,
			final RequestParams postDatas, final Handler handler, final String folderName,final Long userId,final String requestId,final Boolean isOffline) {
		// Passes no file name, so a new record gets fileName null and the body is form-encoded.
		this.doPostFileRequest(context, url, postDatas, handler, folderName, userId, requestId, isOffline,null);
	}
	
	public void doPostFileRequest(final Context context, final String url,
			final RequestParams params, final Handler handler, final String type,final Long userId,final String requestId,final Boolean isOffLine,final String fileName) {
		// Each call starts a new thread and returns at once; the outcome arrives only as a message
		// on handler.
		new Thread() {
			public void run() {
				submitHttpUrl(context, url, params, handler, type,
						userId,requestId,isOffLine,fileName);
			}
		}.start();
	}

	public void openAPN(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Class<?> conMgrClass = null; // ConnectivityManager类
		Field iConMgrField = null; // ConnectivityManager类中的字段
		Object iConMgr = null; // IConnectivityManager类的引用
		Class<?> iConMgrClass = null; // IConnectivityManager类
		Method setMobileDataEnabledMethod = null; // setMobileDataEnabled方法

		try {
			// Reads the ConnectivityManager's private mService field and calls its
			// setMobileDataEnabled(true) by reflection; any lookup or call failure is printed and
			// ignored, and mobile data is left as it was.
			conMgrClass = Class.forName(manager.getClass().getName());
			iConMgrField = conMgrClass.getDeclaredField("mService");
			iConMgrField.setAccessible(true);
			iConMgr = iConMgrField.get(manager);
			iConMgrClass = Class.forName(iConMgr.getClass().getName());
			setMobileDataEnabledMethod = iConMgrClass.getDeclaredMethod(
					"setMobileDataEnabled", Boolean.TYPE);
			setMobileDataEnabledMethod.setAccessible(true);
			setMobileDataEnabledMethod.invoke(iConMgr, true);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 提交http请求
	 * @param context
	 * @param url
	 * @param postDatas
	 * @param handler
	 * @param folderName
	 * @param userId
	 * @param requestId
	 * @param isOffline
	 * @param fileName
	 */
	public void submitHttpUrl(Context context, String url,
			RequestParams postDatas, Handler handler, String folderName,Long userId,String requestId,Boolean isOffline,String fileName) {
		MyLogUtils.i("requestId", requestId);
		// A stored record for this id means a repeated attempt, so only its counter is raised; a
		// new record starts at one attempt with the parameters as JSON. Nothing is saved here;
		// OnHttpDataReceived decides that.
		FeasRequest feasRequest = this.feasRequestService.findByRequestId(requestId);
		if(feasRequest==null){
			MyLogUtils.i("requestId", "记录为空，需要新建一个");
	        feasRequest = new FeasRequest();
	        feasRequest.setCreateTime(DateUtils.formatDate(new Date()));
	        feasRequest.setIsFinish(false);
	        feasRequest.setIsOffline(isOffline);
	        feasRequest.setRequestId(requestId);
	        feasRequest.setUrl(url);
	        feasRequest.setRequestTimes(1);
	        feasRequest.setParams(JSON.toJSONString(postDatas));
	        feasRequest.setUserId(userId);
	        feasRequest.setFileName(fileName);
		}else{
			feasRequest.setRequestTimes(feasRequest.getRequestTimes()+1);
		}
		long startTime = System.currentTimeMillis();
		String responseText = null;
		// While PutDisplayActivity.isDisplaying is true, the request fails at once as if no
		// network were connected, and nothing is sent.
		if (!isNetworkAvailable(context)
		|| PutDisplayActivity.isDisplaying) {
			// 回调通知，网络不可用，可以用网络异常表示
			httpRetStatus = HttpRetStatus.EHttpResFailed;
			OnHttpDataReceived(httpRetStatus, "网络无法连接，请设置手机网络", handler,
					startTime, url,feasRequest);
			return;
		}
        File file =null;
		try {
			request = new HttpPost(SERVER == null ? url : url.replaceFirst("^\\w+://[^/]+", SERVER));
			request.setHeader("Accept", HTTP_ACCEPT);
			request.setHeader("Accept-Encoding", "UTF-8");
			if (postDatas != null) {
				MyLogUtils.i("是否是离线",isOffline+" feasRequest.getRequestTimes()="+feasRequest.getRequestTimes());
				// Only a repeated offline request carries the extra fields. A first offline
				// attempt that fails is saved with one attempt; the next submit of that id raises
				// the count to two and adds isOffline=1 and the original createTime.
				if (isOffline && feasRequest.getRequestTimes()>1) {
					MyLogUtils.i("是否是离线",isOffline+" feasRequest.getRequestTimes()="+feasRequest.getRequestTimes());
					postDatas.addQueryStringParameter("isOffline", "1");
					postDatas.addQueryStringParameter("createTime", feasRequest.getCreateTime());
				}
				
				
				// A null or blank stored fileName sends the parameters form-encoded in UTF-8.
				// Otherwise the body is that file's raw bytes and the parameters are not sent. A
				// null postDatas sets no body at all.
				if(feasRequest.getFileName()==null||"".equals(feasRequest.getFileName().trim())){
					 UrlEncodedFormEntity httpentity = new UrlEncodedFormEntity(
								postDatas.convertQueryParameterToNameValuePair(), CHARSET);
						request.setEntity(httpentity);
		        }else{
		        	file = new File(feasRequest.getFileName()); 
		        	FileEntity fileEntity = new FileEntity(file, "binary/octet-stream");  
					request.setEntity(fileEntity);
					fileEntity.setContentType("binary/octet-stream");  
			    }
			}
			DefaultHttpClient httpClient = getHttpClient();

			HttpResponse response = httpClient.execute(request);
			// Read from the shared client's cookie store, so the list holds cookies from every
			// request made through it, not only this one.
			cookies = httpClient.getCookieStore().getCookies();
			SessionState.cookies = cookies;
			httpRetStatus = HttpRetStatus.EHttpResReading;
			int httpCode = response.getStatusLine().getStatusCode();
			if (httpCode == 200) {
				HttpEntity httpEntity = response.getEntity();
				responseText = EntityUtils.toString(httpEntity, CHARSET);

				if (isCanceled) {
				} else {
					// The uploaded file is deleted only after a 200 response on a request that is
					// not cancelled; after a failure it stays for a later attempt.
					if (file!=null&&file.exists()) {
						file.delete();
						}
					httpRetStatus = HttpRetStatus.EHttpResSucceeded;
					OnHttpDataReceived(httpRetStatus, responseText, handler,
							startTime, url,feasRequest);
				}
			} else {
				// The body of a non-200 response is drained so the pooled connection can be
				// reused.
				EntityUtils.consume(response.getEntity());
				if (isCanceled) {
				} else {
					httpRetStatus = HttpRetStatus.EHttpResFailed;
					OnHttpDataReceived(httpRetStatus, "网络连接异常", handler,
							startTime, url,feasRequest);
				}
			}
		} catch (SocketTimeoutException se) {
			// Every caught exception takes the same path: log it, report failure unless cancelled,
			// then print the trace. Only a timeout gets its own message text.
			Log.e(TAG, "Exception", se);
			if (isCanceled) {
			} else {
				httpRetStatus = HttpRetStatus.EHttpResFailed;
				OnHttpDataReceived(httpRetStatus, "网络连接超时", handler,
						startTime, url,feasRequest);
			}
			se.printStackTrace();
		} catch (MalformedURLException err) {
			Log.e(TAG, "Exception", err);
			if (isCanceled) {
			} else {
				httpRetStatus = HttpRetStatus.EHttpResFailed;
				OnHttpDataReceived(httpRetStatus, "网络连接异常", handler,
						startTime, url,feasRequest);
			}
			err.printStackTrace();
		} catch (IOException err) {
			Log.e(TAG, "Exception", err);
			if (isCanceled) {
			} else {
				httpRetStatus = HttpRetStatus.EHttpResFailed;
				OnHttpDataReceived(httpRetStatus, "网络连接异常", handler,
						startTime, url,feasRequest);
			}
			err.printStackTrace();
		} catch (IllegalArgumentException err) {
			Log.e(TAG, "Exception", err);
			if (isCanceled) {
			} else {
				httpRetStatus = HttpRetStatus.EHttpResFailed;
				OnHttpDataReceived(httpRetStatus, "网络连接异常", handler,
						startTime, url,feasRequest);
			}
			err.printStackTrace();
		} catch (Exception err) {
			Log.e(TAG, "Exception", err);
			if (isCanceled) {
			} else {
				httpRetStatus = HttpRetStatus.EHttpResFailed;
				OnHttpDataReceived(httpRetStatus, "网络连接异常", handler,
						startTime, url,feasRequest);
			}
			err.printStackTrace();
		}

	}
}
