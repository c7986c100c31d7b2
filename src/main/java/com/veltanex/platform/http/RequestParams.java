/*
 * Collects the pieces of one HTTP request: form fields, file parts, headers, query-string pairs,
 * an optional prebuilt body entity and a charset. Each collection stays null until its first add
 * call creates it, so every getter can return null and callers must check. The add overloads
 * append to the existing collection, while the setters replace it outright. The two convert
 * methods turn the stored Parameter lists into HttpClient NameValuePair lists. The offline
 * submitters rebuild instances from stored JSON with fastjson, which relies on the public
 * no-argument constructor.
 */
package com.veltanex.platform.http;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * Not thread-safe: the lazy creation in each add method is an unguarded check-then-assign on plain
 * fields.
 */
public class RequestParams {

    // 表单提交的参数
    private List<Parameter> bodyParams;
    /**
     * Kept as a list, so several headers with the same name are all kept in insertion order.
     */
    private List<Header> headers;
    // get请求参数
    private List<Parameter> queryStringParams;

    // 请求体数据
    private HttpEntity bodyEntity;
    // 表单中的文件参数
    private HashMap<String, ContentBody> fileParams;
    // 字符集编码
    private String charset = "UTF-8";

    /**
     * Leaves charset at its UTF-8 default and every collection null.
     */
    public RequestParams() {
    }

    public RequestParams(String charset) {
        // Stored as given, null included; only the getter reads it here.
        this.charset = charset;
    }

    /**
     * 添加一个表单参数
     *
     * @param param 参数
     */
    public void addBodyParameter(Parameter param) {
        // Same lazy pattern as every add method: the list is created on first use, so a never-used
        // section stays null.
        if (bodyParams == null) {
            bodyParams = new ArrayList<>();
        }
        bodyParams.add(param);
    }

    /**
     * 表单中添加一个文件
     *
     * @param key  参数名
     * @param file 文件
     */
    public void addBodyParameter(String key, File file) {
        if (fileParams == null) {
            fileParams = new HashMap<String, ContentBody>();
        }
        // fileParams is a HashMap keyed by parameter name, so a second file under the same key
        // replaces the first, whereas repeated body fields are all kept in bodyParams.
        fileParams.put(key, new FileBody(file));
    }

    /**
     * 表单中添加一个文件，附加mime
     *
     * @param key      参数名
     * @param file     文件
     * @param mimeType 文件格式
     */
    public void addBodyParameter(String key, File file, String mimeType) {
        if (fileParams == null) {
            fileParams = new HashMap<String, ContentBody>();
        }
        fileParams.put(key, new FileBody(file, mimeType));
    }

    /**
     * 表单中添加文件，文件类型指定，以及文件编码指定
     *
     * @param key      参数名
     * @param file     文件
     * @param mimeType 文件格式
     * @param charset  字符集
     */
    public void addBodyParameter(String key, File file, String mimeType, String charset) {
        if (fileParams == null) {
            fileParams = new HashMap<String, ContentBody>();
        }
        // This charset applies only to this file part and is separate from the instance's charset
        // field.
        fileParams.put(key, new FileBody(file, mimeType, charset));
    }

    /**
     * 添加参数
     *
     * @param key   参数名
     * @param value 参数值
     */
    public void addBodyParameter(String key, String value) {
        if (bodyParams == null) {
            bodyParams = new ArrayList<Parameter>();
        }
        bodyParams.add(new Parameter(key, value));
    }

    public void addBodyParameter(List<Parameter> paramList) {
        if (bodyParams == null) {
            bodyParams = new ArrayList<Parameter>();
        }
        // Appends in the given list's order and keeps the same Parameter objects; a null paramList
        // throws NullPointerException.
        bodyParams.addAll(paramList);
    }

    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        // Wraps the pair in a BasicHeader; an existing header with the same name is not replaced.
        headers.add(new BasicHeader(key, value));
    }

    public void addHeader(Header header) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        headers.add(header);
    }

    public void addHeaders(List<Header> headerList) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        // A null headerList throws NullPointerException from addAll.
        headers.addAll(headerList);
    }


    /**
     * 添加一个GET请求的参数
     *
     * @param param 参数
     */
    public void addQueryStringParameter(Parameter param) {
        if (queryStringParams == null) {
            queryStringParams = new ArrayList<>();
        }
        queryStringParams.add(param);
    }

    public void addQueryStringParameter(String name, String value) {
        if (queryStringParams == null) {
            queryStringParams = new ArrayList<>();
        }
        queryStringParams.add(new Parameter(name, value));
    }

    public void addQueryStringParameter(List<Parameter> paramList) {
        if (queryStringParams == null) {
            queryStringParams = new ArrayList<>();
        }
        queryStringParams.addAll(paramList);
    }

    /**
     * Needs a body parameter added first or a list set; while bodyParams is null the for-each
     * throws NullPointerException.
     */
    public List<NameValuePair> convertBodyParameterToNameValuePair() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        for (Parameter param : bodyParams) {
            // Order is preserved: adding ("page","2") then ("size","10") yields page=2 then
            // size=10.
            nameValuePairs.add(new BasicNameValuePair(param.getName(), param.getValue()));
        }
        return nameValuePairs;
    }

    /**
     * Same null precondition as the body version, applied to queryStringParams.
     */
    public List<NameValuePair> convertQueryParameterToNameValuePair() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        for (Parameter param : queryStringParams) {
            nameValuePairs.add(new BasicNameValuePair(param.getName(), param.getValue()));
        }
        return nameValuePairs;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }

    public List<Parameter> getBodyParams() {
        return bodyParams;
    }

    public String getCharset() {
        return charset;
    }

    public HashMap<String, ContentBody> getFileParams() {
        return fileParams;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public List<Parameter> getQueryStringParams() {
        return queryStringParams;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /**
     * Stores the caller's list itself, so later addBodyParameter calls append to that list and the
     * caller sees them.
     */
    public void setBodyParams(List<Parameter> bodyParams) {
        this.bodyParams = bodyParams;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * The map is kept by reference, so file parts added afterwards go into the caller's map.
     */
    public void setFileParams(HashMap<String, ContentBody> fileParams) {
        this.fileParams = fileParams;
    }

    public void setHeaders(List<Header> headers) {
        this.headers = headers;
    }

    public void setQueryStringParams(List<Parameter> queryStringParams) {
        this.queryStringParams = queryStringParams;
    }


}
