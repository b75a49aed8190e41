package com.garnedor.rest.util;

/**
 * 流程服务返回的信息
 */
public class Result {

    /**
     * 状态码
     */
    public int code;

    /**
     * 提示信息
     */
    public String msg;

    /**
     * 返回的数据
     */
    public Object data;
}
