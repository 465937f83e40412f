/*
 * Stand-in for the channel's sign-in and billing SDK (the real SDK is not available here).
 * It keeps the callback from doInit and answers each call through it at once: a login or a
 * switch with a fresh token (a login fails with loginFailure when a test sets it), a pay as
 * unpaid unless a test has called setPaid(true), an exit at once. It records what it is handed
 * in calls and lastMap, and playerLogout() acts as the player logging out inside the SDK.
 */
package com.starjoys.msdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.starjoys.msdk.model.bean.AppBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SJoyMSDK {
    /** The channel id that this stand-in's configuration gives. */
    public static final String CHANNEL_ID = "stub-channel";
    private static SJoyMSDK instance;

    /** The name of each call, in order. */
    public final List<String> calls = new ArrayList<>();
    /** The map of the last role report or pay. */
    public Map<String, String> lastMap;
    /** The token of the last login or switch. */
    public String lastToken;
    /** When set, the next logins fail with this message, as a player who cancels does. */
    public String loginFailure;
    private SJoyMsdkCallback callback;
    private String appKey;
    private boolean paid;

    public static SJoyMSDK getInstance() {
        if (instance == null) {
            instance = new SJoyMSDK();
        }
        return instance;
    }

    /** Only a test's own call makes the next pays succeed. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void doInit(Activity activity, String appKey, SJoyMsdkCallback callback) {
        calls.add("doInit");
        this.appKey = appKey;
        this.callback = callback;
        callback.onInitSuccess();
    }

    /** The app id is the key given to doInit: empty before init. */
    public AppBean getAppConfig(Activity activity) {
        return new AppBean(appKey == null ? "" : appKey, CHANNEL_ID);
    }

    public void userLogin(Activity activity) {
        calls.add("userLogin");
        if (loginFailure != null) {
            callback.onLoginFail(loginFailure);
        } else {
            callback.onLoginSuccess(account());
        }
    }

    public void userSwitch(Activity activity) {
        calls.add("userSwitch");
        callback.onUserSwitchSuccess(account());
    }

    public void playerLogout() {
        calls.add("logout");
        callback.onLogoutSuccess();
    }

    private Bundle account() {
        lastToken = UUID.randomUUID().toString();
        Bundle accountInfo = new Bundle();
        accountInfo.putString("token", lastToken);
        return accountInfo;
    }

    public void userPay(Activity activity, HashMap<String, String> payInfos) {
        record("userPay", payInfos);
        if (paid) {
            Bundle orderInfo = new Bundle();
            orderInfo.putString("order_no", payInfos.get("order_no"));
            callback.onPaySuccess(orderInfo);
        } else {
            callback.onPayFail("unpaid");
        }
    }

    public void roleEnterGame(HashMap<String, String> infos) {
        record("roleEnterGame", infos);
    }

    public void roleCreate(HashMap<String, String> infos) {
        record("roleCreate", infos);
    }

    public void roleUpgrade(HashMap<String, String> infos) {
        record("roleUpgrade", infos);
    }

    private void record(String call, Map<String, String> map) {
        calls.add(call);
        lastMap = map;
    }

    public void doExitGame(Activity activity) {
        calls.add("doExitGame");
        callback.onExitGameSuccess();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public void onStart() {
        calls.add("onStart");
    }

    public void onResume() {
        calls.add("onResume");
    }

    public void onPause() {
        calls.add("onPause");
    }

    public void onStop() {
        calls.add("onStop");
    }

    public void onDestroy() {
        calls.add("onDestroy");
    }

    public void onConfigurationChanged(Configuration configuration) {
        calls.add("onConfigurationChanged");
    }
}
