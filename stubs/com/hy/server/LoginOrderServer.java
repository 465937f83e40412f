/*
 * Stand-in for the project's login and order server (not part of this project). It checks a
 * login token and answers with a userId for it, and answers an order of a known user with a new
 * orderId; a request that lacks what it needs is refused with ResponseCode "1". Start it on a
 * free local port and point the system property hy.server.url at url().
 */
package com.hy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves /login and /pay on the loopback address, reads each URL-encoded form body and answers
 * with JSON at status 200. A token keeps the userId it first got, and a login also needs a
 * rastarAppId inside the Ext JSON. An order needs a userId already handed out and a positive
 * Amount. UserIds and order numbers draw on one counter that starts at 10001, so a first login
 * gets 10001 and a following order HY10002.
 */
public class LoginOrderServer {
    private final HttpServer server;
    /** The userId given for each token. */
    public final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(10001);
    /** The form of the last request. */
    public volatile Map<String, String> lastRequest;

    private LoginOrderServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login", exchange -> answer(exchange, true));
        server.createContext("/pay", exchange -> answer(exchange, false));
        server.start();
    }

    /** Starts the server on port, or on a free port when port is 0. */
    public static LoginOrderServer start(int port) throws IOException {
        return new LoginOrderServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean login) throws IOException {
        Map<String, String> form = form(exchange);
        try {
            reply(exchange, login ? login(form) : order(form));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        lastRequest = form;
        return form;
    }

    private JSONObject login(Map<String, String> form) throws JSONException {
        JSONObject answer = new JSONObject().put("TransType", "CREATE_USER");
        String token = form.get("Token");
        String appId;
        try {
            appId = new JSONObject(form.getOrDefault("Ext", "{}")).optString("rastarAppId");
        } catch (JSONException e) {
            appId = "";
        }
        if (token == null || token.isEmpty()) {
            return refuse(answer, "no token");
        }
        if (appId.isEmpty()) {
            return refuse(answer, "no app id");
        }
        String userId = userIds.computeIfAbsent(token, t -> String.valueOf(nextId.getAndIncrement()));
        return answer.put("ResponseCode", "0").put("Message", "ok").put("UserId", userId);
    }

    private JSONObject order(Map<String, String> form) throws JSONException {
        JSONObject answer = new JSONObject().put("TransType", "CREATE_ORDER");
        if (!userIds.containsValue(form.getOrDefault("UserId", ""))) {
            return refuse(answer, "unknown user");
        }
        try {
            if (Integer.parseInt(form.get("Amount")) <= 0) {
                return refuse(answer, "amount must be positive");
            }
        } catch (NumberFormatException e) {
            return refuse(answer, "no amount");
        }
        return answer.put("ResponseCode", "0").put("Message", "ok").put("OrderId", "HY" + nextId.getAndIncrement());
    }

    private static JSONObject refuse(JSONObject answer, String message) throws JSONException {
        return answer.put("ResponseCode", "1").put("Message", message);
    }

    private static void reply(HttpExchange exchange, JSONObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
