package com.hy.gametools.utils;

public class Constants {
    /**
     * The project's server, from the system property hy.server.url (scheme, host and port).
     */
    public static final String SERVER_URL = System.getProperty("hy.server.url");
    public static final String URL_LOGIN = SERVER_URL + "/login";
    public static final String URL_PAY = SERVER_URL + "/pay";
}
