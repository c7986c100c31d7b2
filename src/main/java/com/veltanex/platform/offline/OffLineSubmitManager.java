/*
 * Resubmits stored offline requests for one user on a background thread. Each pass loads
 * unfinished offline FeasRequest records, rebuilds RequestParams from each record's JSON, and
 * hands it to httpClient.submitHttpUrl with offlineHandle. It waits 500 ms between records, runs
 * syncDataTask, then sleeps 15 s plus sleepTime. context and userId must be set before start(),
 * because run reads them on every pass.
 */
package com.veltanex.platform.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.http.FeasHttpClient;
import com.veltanex.platform.http.FeasRequest;
import com.veltanex.platform.http.FeasRequestService;
import com.veltanex.platform.http.RequestParams;
import com.veltanex.platform.utils.MyLogUtils;
import com.jalvitro.veltanex.zg.helper.UserStore;

import java.util.List;

public class OffLineSubmitManager extends Thread {

  public Context context;
  public Long userId ;
  /**
   * Volatile, so a write from another thread is seen. It is only checked at the top of the loop,
   * so the current pass and its sleep finish before the thread exits.
   */
  public volatile Boolean isStop = false;
  /**
   * Extra milliseconds added to the 15000 ms pause: 5000 gives 20 s between passes.
   */
  public int  sleepTime = 0;
  public FeasHttpClient httpClient = new FeasHttpClient();
  public UserStore  userService ;
  private FeasRequestService feasRequestService;
  public FeasHttpClient baseHttpClient = new FeasHttpClient();
  /**
   * The no-argument Handler binds to the Looper of the thread that constructs this object, so
   * construction must happen on a thread with a Looper. The messages it gets are only logged.
   */
  private Handler offlineHandle=new Handler(){ 
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1003:// 离线提交成功
          MyLogUtils.i("离线提交成功","");
          break;
        case 1004:// 离线提交失败
          MyLogUtils.i("离线提交失败*****","");
          break;
      }
    };
  };

  private Handler syncHandle=new Handler(){ 
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1003:// 离线提交成功
          MyLogUtils.i("离线提交成功","");
          break;
        case 1004:// 离线提交失败
          MyLogUtils.i("离线提交失败*****","");
          break;
      }
    };
  };
  
  public void doPostRequestSync(String uri, RequestParams params, Handler handler, String taskName, Long objectId, Boolean useOffline) {


  }


  @Override
  public void run() {
    while (!isStop) {
      MyLogUtils.i("离线任务", "离线服务线程开始执行");
      // Created lazily on this worker thread during the first pass and reused afterwards.
      if(feasRequestService == null){
        feasRequestService = new FeasRequestService();
      }
      //循环找出所有的离线数据
      List<FeasRequest> requestList = feasRequestService.findByOffLineAndNofFinish(userId);
      if (requestList != null && requestList.size() > 0) {
        MyLogUtils.i("离线任务", "有离线任务需要提交！！！！！！！！！！！！！！！"+requestList.size());
        for (FeasRequest request : requestList) {//循环把所有离线的都提交一遍
          MyLogUtils.i("json_requestId", request.getRequestId());
          MyLogUtils.i("json", request.getParams());
          RequestParams params = JSON.parseObject(request.getParams(), RequestParams.class);
          httpClient.submitHttpUrl(context, request.getUrl(), params, offlineHandle, "offLine", userId, request.getRequestId(), true, request.getFileName());
          try {
            sleep(500);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }else{
        MyLogUtils.i("离线任务", "没有离线任务需要提交");

      }
          syncDataTask();
      try {
        sleep(15000+sleepTime);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  public  void   syncDataTask() {
    
  }
}
