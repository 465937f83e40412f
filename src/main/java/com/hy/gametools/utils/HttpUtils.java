/*
 * Sends form-encoded POST requests to the server and hands the parsed reply to a callback. doPost
 * fills one CallBackResult step by step on a new worker thread: the encoded body, then the raw
 * reply, then the parsed object. It posts the outcome to the main looper, so urlRequestStart runs
 * on the calling thread and urlRequestEnd or urlRequestException runs later on the main thread.
 * The two static builders produce the parameter maps for the user check and the order.
 */
package com.hy.gametools.utils;

import android.content.Context;
import android.os.Handler;

import com.hy.gametools.manager.HY_PayParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {
    /**
     * Fifteen seconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * POSTs params as a form off the main thread; the parsed reply reaches urlRequestEnd on the
     * main thread, a failure urlRequestException.
     */
    public void doPost(Context context, String url, Map<String, String> params,
                       UrlRequestCallBack callBack, ResultJsonParse parser) {
        CallBackResult result = new CallBackResult();
        result.url = url;
        // Runs synchronously on the calling thread before any network work starts.
        callBack.urlRequestStart(result);
        // Built before the thread starts so results always go to the main looper, whichever thread
        // called doPost.
        Handler mainHandler = new Handler(context.getMainLooper());
        // Each call starts its own thread; there is no queue and no cancellation.
        new Thread(() -> {
            try {
                result.param = encode(params);
                result.backString = post(url, result.param);
                // A parse failure also lands in the catch below, so a reply that is not the
                // expected JSON counts as a failed request.
                result.obj = parser.parse(result.backString);
                mainHandler.post(() -> callBack.urlRequestEnd(result));
            } catch (Exception e) {
                HY_Log.e("HY", "doPost " + url + ":" + e);
                // After a parse failure backString keeps the raw reply; only when no reply arrived
                // is the exception text stored, for example "java.io.IOException: HTTP 500".
                if (result.backString == null) {
                    result.backString = e.toString();
                }
                mainHandler.post(() -> callBack.urlRequestException(result));
            }
        }).start();
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are dropped, so a null ProductName or AppExtInfo is simply absent from
            // the body.
            if (entry.getValue() == null) {
                continue;
            }
            // The separator goes only between pairs. For example, {a=1, b=null, c="x y"} gives
            // a=1&c=x+y, in the map's iteration order.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // Any status other than 200 throws, including other 2xx codes, and the error body is
            // not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies the reply in 4096-byte chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return reply.toString("UTF-8");
        } finally {
            // Runs on success and on every exception.
            connection.disconnect();
        }
    }

    /**
     * Sends only the type and the SDK token. A null token is dropped by encode, so the body is
     * just TransType=CREATE_USER, which the tests show the server refusing.
     */
    public static Map<String, String> getLoginInfoRequest(HY_UserInfoVo userInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("TransType", TransType.CREATE_USER.toString());
        map.put("Token", userInfo.getToken());
        return map;
    }

    /**
     * Amount is sent as decimal text in fen, for example 699 becomes "699". orderId is not sent,
     * since per HY_PayParams it comes from the server.
     */
    public static Map<String, String> getPayInfoRequest(HY_PayParams payParams, HY_UserInfoVo userInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("TransType", TransType.CREATE_ORDER.toString());
        map.put("UserId", userInfo.getUserId());
        map.put("Amount", String.valueOf(payParams.getAmount()));
        map.put("ProductName", payParams.getProductName());
        map.put("AppExtInfo", payParams.getAppExtInfo());
        return map;
    }
}
