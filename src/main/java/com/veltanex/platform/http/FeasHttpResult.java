/*
 * Carries one request outcome to the handler. On success FeasHttpClient sets status,
 * requestSuccess and resultString; on failure it sets status, requestSuccess, an empty
 * resultString and errorMessage.
 */
package com.veltanex.platform.http;

/**
 * http请求返回结果
 */
public class FeasHttpResult {
    /**
     * 请求方法的状态
     */
    public static enum FeasHttpHttpResultStatus {
        /**
         * FeasHttpClient sets only SUCCESS and FAILURE.
         */
        START, LOADING, SUCCESS, FAILURE;
    }

    private FeasHttpHttpResultStatus status;

    private String errorMessage; // 错误消息

    private String filePath; // 文件下载存放的路径，不下载可忽略

    private long current; // 在下载中表示下载信息，在上传中表示上传信息. 单位是Byte

    private long total; // 要上传或下载的文件的大小. 单位是Byte

    private String resultString;

    /**
     * As FeasHttpClient fills it, this is true with SUCCESS and false with FAILURE.
     */
    private boolean requestSuccess;

    public long getCurrent() {
        return current;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getResultString() {
        return resultString;
    }

    public FeasHttpHttpResultStatus getStatus() {
        return status;
    }

    public long getTotal() {
        return total;
    }
    
    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }

    public void setStatus(FeasHttpHttpResultStatus status) {
        this.status = status;
    }

    public void setTotal(long total) {
        this.total = total;
    }
    
    

}
