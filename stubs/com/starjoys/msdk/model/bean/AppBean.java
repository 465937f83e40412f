/*
 * Stand-in for the channel SDK's app configuration (the real SDK is not available here).
 */
package com.starjoys.msdk.model.bean;

public class AppBean {
    private final String app_id;
    private final String cch_id;

    public AppBean(String app_id, String cch_id) {
        this.app_id = app_id;
        this.cch_id = cch_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getCch_id() {
        return cch_id;
    }
}
