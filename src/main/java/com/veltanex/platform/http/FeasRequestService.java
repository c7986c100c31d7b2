/*
 * Looks up FeasRequest records through BaseService.getBySql with SQL built by joining strings. Any
 * exception is printed and the method returns null.
 */
package com.veltanex.platform.http;

import com.veltanex.platform.base.BaseService;

import java.util.List;

/**
 * 请求服务
 * 
 */
public class FeasRequestService extends BaseService<FeasRequest> {
  
	/**
	 * 返回该用户所有未完成的离线任务
	 * @param userId
	 * @return
	 */
	public List<FeasRequest> findByOffLineAndNofFinish(Long userId) {
		List<FeasRequest> tList =null;
		try {
			// Matches the text values 'true' and 'false' in isOffline and isFinish, with userId
			// written straight into the SQL.
			tList = this.getBySql(null, "select * from feasRequest where isOffline=" + "'"+true+"'"+" and isFinish="+"'"+false+"'"+" and userId ="+userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tList;
	}
	
	/**
	 * 根据请求id查询
	 * @param requestID
	 * @return
	 */
	public FeasRequest findByRequestId(String requestID) {
		FeasRequest feasRequest = null;
		try {
			List<FeasRequest> feasRequests = this.getBySql(null, "select * from "+FeasRequest.class.getSimpleName() + " where " + " requestId='" + requestID+ "'" );
			// When several rows share the id, only the first is returned; no match gives null.
			if(feasRequests!=null&&feasRequests.size()>0)
	          feasRequest  = feasRequests.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return feasRequest;
	}

}
