package com.hy.gametools.utils;

/**
 * The server's reply: transType names the request, responseCode "0" is success.
 */
public class ResponseResultVO {
    public String transType;
    public String responseCode;
    public String message;
    public String userId;
    public String orderId;
}
