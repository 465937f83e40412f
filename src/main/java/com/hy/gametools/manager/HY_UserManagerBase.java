/*
 * Abstract contract that a channel adapter fills in: login, logout, pay, role reports, exit and
 * the activity lifecycle calls all go through it. The only state held here is the game's user
 * listener. An adapter reads it through getUserListener to report logout and account switches that
 * happen outside a login call.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.u9pay.manager.ZalleRen_Callback;

/**
 * What a game calls on a channel adapter. The game registers its user listener here before it logs in.
 */
public abstract class HY_UserManagerBase {
    /**
     * Null until setUserListener is called; nothing here checks it.
     */
    private HY_UserListener mUserListener;

    public HY_UserListener getUserListener() {
        return mUserListener;
    }

    public void setUserListener(HY_UserListener userListener) {
        this.mUserListener = userListener;
    }

    public abstract void onCreate(Activity paramActivity);

    public abstract void applicationInit(Activity paramActivity, boolean isLandscape);

    public abstract void doLogin(Activity paramActivity, HY_LoginCallBack paramLoginCallBack);

    /**
     * The second argument has no declared type; the tests pass null.
     */
    public abstract void doLogout(Activity paramActivity, Object object);

    public abstract void doStartPay(Activity paramActivity, HY_PayParams paramPayParams, HY_PayCallBack paramPayCallBack);

    public abstract void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo);

    /**
     * The tests show the adapter returning true only when the session user has both its BBS url
     * and its quit image url.
     */
    public abstract boolean isChannelQuitUI();

    /**
     * Takes the channel's callback type, while doExitQuit takes HY_ExitCallback; both are empty
     * interfaces.
     */
    public abstract void doChannelExit(Activity paramActivity, ZalleRen_Callback paramExitCallback);

    public abstract void doExitQuit(Activity paramActivity, HY_ExitCallback paramExitCallback);

    public abstract void onActivityResult(Activity paramActivity, int requestCode, int resultCode, Intent data);

    public abstract void onStop(Activity paramActivity);

    public abstract void onResume(Activity paramActivity);

    public abstract void onPause(Activity paramActivity);

    public abstract void onRestart(Activity paramActivity);

    public abstract void applicationDestroy(Activity paramActivity);

    public abstract void onDestroy(Activity paramActivity);

    public abstract void onConfigurationChanged(Configuration paramConfiguration);
}
