/*
 * One stored record per request id, created by FeasHttpClient.submitHttpUrl and looked up through
 * FeasRequestService.findByRequestId. Every field is boxed, so any of them can be null until it is
 * set.
 */
package com.veltanex.platform.http;

/**
 * http请求记录表
 */
public class FeasRequest {
  
	private Long id;
	private Long userId;
	private String createTime;
	private String requestId;
	private String url;
	/**
	 * The request parameters as a fastjson JSON string.
	 */
	private String params;
	/**
	 * Attempt count: 1 for a new record and raised by one on each later submit of the same id.
	 * Above 1 on an offline request, it adds the isOffline and createTime parameters.
	 */
	private Integer requestTimes;
	private Boolean isOffline;
	private String errorMessage;
	/**
	 * Set true after a 200 response and false after a failure; findByOffLineAndNofFinish selects
	 * the records where it is false.
	 */
	private Boolean isFinish;
    /**
     * Milliseconds from submit to result, narrowed to int.
     */
    private Integer loadTime;
    /**
     * Path of a file sent as the request body, where null or blank means a form body; the file is
     * deleted after a successful upload.
     */
    private String fileName;
    
	public String getCreateTime() {
		return createTime;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public String getFileName() {
		return fileName;
	}
	public Long getId() {
		return id;
	}
	public Boolean getIsFinish() {
		return isFinish;
	}
	public Boolean getIsOffline() {
		return isOffline;
	}
	public Integer getLoadTime() {
		return loadTime;
	}
	public String getParams() {
		return params;
	}
	public String getRequestId() {
		return requestId;
	}
	public Integer getRequestTimes() {
		return requestTimes;
	}
	public String getUrl() {
		return url;
	}
	public Long getUserId() {
		return userId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIsFinish(Boolean isFinish) {
		this.isFinish = isFinish;
	}
	public void setIsOffline(Boolean isOffline) {
		this.isOffline = isOffline;
	}
	public void setLoadTime(Integer loadTime) {
		this.loadTime = loadTime;
	}
	public void setParams(String params) {
		this.params = params;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public void setRequestTimes(Integer requestTimes) {
		this.requestTimes = requestTimes;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
