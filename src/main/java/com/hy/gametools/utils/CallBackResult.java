package com.hy.gametools.utils;

/**
 * One request: obj is the parsed reply, backString the raw reply or the error.
 */
public class CallBackResult {
    /**
     * Stays null when the request or the parse fails.
     */
    public Object obj;
    public String url;
    public String param;
    public String backString;
}
