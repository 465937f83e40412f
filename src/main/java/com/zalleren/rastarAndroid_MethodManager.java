/*
 * Connects the game's generic account and payment layer (HY_UserManagerBase) to SJoyMSDK for init,
 * login, account switch, payment, exit, role reports and lifecycle calls. Login runs in two
 * stages: SJoyMSDK hands a token to its callback, then onGotTokenInfo sends that token to
 * Constants.URL_LOGIN through the inner HY_HttpInfoTask, whose reply flows through onGotUserInfo
 * to the game's login or switch callback. Payment first asks Constants.URL_PAY for an order id
 * through the same task, then startPayAfter passes the order to SJoyMSDK. mChannelUserInfo is the
 * shared state across these steps, and applicationInit must run before any login.
 */
package com.zalleren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hy.gametools.manager.HY_AccountListener;
import com.hy.gametools.manager.HY_ExitCallback;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserInfoListener;
import com.hy.gametools.manager.HY_UserInfoParser;
import com.hy.gametools.manager.HY_UserManagerBase;
import com.hy.gametools.manager.HY_Utils;
import com.hy.gametools.utils.CallBackResult;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.DataFromAssets;
import com.hy.gametools.utils.HY_Log;
import com.hy.gametools.utils.HY_ToastUtils;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.hy.gametools.utils.HttpUtils;
import com.hy.gametools.utils.ProgressUtil;
import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.ResultJsonParse;
import com.hy.gametools.utils.TransType;
import com.hy.gametools.utils.UrlRequestCallBack;
import com.starjoys.msdk.SJoyMSDK;
import com.starjoys.msdk.SJoyMsdkCallback;
import com.starjoys.msdk.model.bean.AppBean;
import com.u9pay.manager.ZalleRen_Callback;
import com.u9pay.manager.ZalleRen_SDK;
import com.u9pay.utils.HY_Log_TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class rastarAndroid_MethodManager extends HY_UserManagerBase implements HY_AccountListener, HY_UserInfoListener {
    private static final String TAG = "HY";
    /**
     * Created by the first getInstance call and returned by every later one, so all fields below
     * are shared by every caller of the manager.
     */
    private static rastarAndroid_MethodManager instance;
    protected static boolean isAccessTokenValid = true;
    private ZalleRen_Callback channelExitCallback;
    private DataFromAssets dataFromAssets;
    /**
     * Built by updateUserInfoUi only from user info the server check marked valid.
     */
    private HY_User mLoginUser;
    private Activity mActivity;
    private HY_ExitCallback mExitCallback;
    private HY_GameRoleInfo mGameRoleInfo;
    protected boolean mIsLandscape;
    private HY_LoginCallBack mLoginCallBack;
    private HY_PayCallBack mPayCallBack;
    private HY_PayParams mPayParams;
    /**
     * Loading dialog from onGotTokenInfo. It is dismissed by onGotUserInfo and by the task's end
     * and exception handlers, which also set it to null so it is dismissed only once.
     */
    private ProgressDialog mProgress;
    /**
     * Replaced by a new task on each token check and set to null when the player cancels the
     * loading dialog. doStartPay reuses whatever task is stored here.
     */
    private HY_HttpInfoTask mUserInfoTask;
    private ZalleRen_SDK sdk;

    /**
     * Set only by doLogout and cleared by login or switch success; while true, doStartPay refuses
     * to create an order.
     */
    private boolean isLogout = false;              //    判断是否登出或切换了账户


    /**
     * Sent inside the Ext JSON of each login check, so it stays empty in those requests until
     * initXinghuiSdk has read the app config.
     */
    private String rastarAppId = ""; // 初始化后从星辉SDK配置中读取

    private String rastarCchId = ""; // 初始化后从星辉SDK配置中读取

    /**
     * Passed whole to AndroidPermissionHelp in doLogin; the login only starts when that call
     * reports true.
     */
    String[] ALL_PERMISSION_ARRAY = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE", // need to request permisson dynamically
            "android.permission.WRITE_EXTERNAL_STORAGE", // need to request permisson dynamically
            "android.permission.READ_PHONE_STATE", // need to request permisson dynamically
    };
    private boolean isHasPermission = false; // 是否拥有所有权限

    /**
     * Starts as an empty object. onGotError sets it to null, the login callbacks recreate it
     * before storing a token, and the server reply adds the userId that doStartPay checks.
     */
    private HY_UserInfoVo mChannelUserInfo = new HY_UserInfoVo();

    public static rastarAndroid_MethodManager getInstance() {
        if (instance == null) {
            instance = new rastarAndroid_MethodManager();
        }
        return instance;
    }

    private rastarAndroid_MethodManager() {
    }

    /**
     * After this, doStartPay shows the connection failure toast until a new login or switch
     * success creates fresh user info.
     */
    private void clearLoginResult() {
        this.mChannelUserInfo = null;
    }


    @Override
    public void applicationInit(Activity paramActivity, boolean isLandscape) {
        this.mIsLandscape = isLandscape;
        // mActivity must be set before initXinghuiSdk, which passes it to doInit and getAppConfig
        // and later uses it in every callback.
        this.mActivity = paramActivity;
        HY_Log.d("HY", "MethodManager-->applicationInit");
        // 初始化u9sdk
        initChannelData(paramActivity);
        //  初始化星辉sdk
        initXinghuiSdk();
    }

    /**
     * Builds the single callback object through which SJoyMSDK reports every init, login, switch,
     * pay, exit and logout result, then initializes the SDK and reads the ids used by later login
     * checks.
     */
    public void initXinghuiSdk() {
        Log.i("xinghuiInit", "进入初始化");
        // 实现「SJoyMsdkCallback」接口类，用于处理回调
        SJoyMsdkCallback mSJoyMsdkCallback = new SJoyMsdkCallback() {

            @Override
            public void onInitSuccess() {
                // 初始化成功
            }

            @Override
            public void onInitFail(String msg) {
                // 初始化失败
            }

            @Override
            public void onLoginSuccess(Bundle accountInfo) {
                // 登录成功
                isLogout = false;
                // The SJoy token is stored on the shared user info and sent by onGotTokenInfo as
                // the login proof. onGotTokenInfo reads it back from mChannelUserInfo, so it must
                // be set first, on new user info when onGotError has cleared it.
                String xinghuiToken = accountInfo.getString("token");
                //  设置 AccessToken
                if (mChannelUserInfo == null) {
                    mChannelUserInfo = new HY_UserInfoVo();
                }
                mChannelUserInfo.setToken(xinghuiToken);
                HY_Log.d("HY", "xinghuiToken received");
                //   调用u9sdk提供的 token 登陆验证
                onGotTokenInfo(mActivity, 0);
            }

            @Override
            public void onLoginFail(String msg) {
                // 登录失败
                boolean isCancel = "login_cancel".equals(msg);  // 是否是取消登录
                // Cancel and every other failure are both reported to the game as code 1, with the
                // SDK message appended.
                mLoginCallBack.onLoginFailed(1, "登录失败:" + msg);
            }

            @Override
            public void onUserSwitchSuccess(Bundle accountInfo) {
                // 切换账号成功
                isLogout = false;
                String xinghuiToken = accountInfo.getString("token");
                //  设置 AccessToken
                if (mChannelUserInfo == null) {
                    mChannelUserInfo = new HY_UserInfoVo();
                }
                mChannelUserInfo.setToken(xinghuiToken);
                HY_Log.d("HY", "xinghuiToken received");
                //   调用u9sdk提供的 token 登陆验证
                onGotTokenInfo(mActivity, 1);
            }

            @Override
            public void onUserSwitchFail(String msg) {
                // 切换账号失败
                boolean isCancel = "switch_cancel".equals(msg);  // 是否是取消切换
            }

            @Override
            public void onPaySuccess(Bundle orderInfo) {
                // 支付成功
                if (mPayCallBack != null) {
                    // Code 0 for success and 1 for failure, and only when doStartPay has stored a
                    // pay callback.
                    mPayCallBack.onPayCallback(0, "支付成功");
                }
            }

            @Override
            public void onPayFail(String msg) {
                // 支付失败
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallback(1, "支付失败:" + msg);
                }
            }

            @Override
            public void onExitGameSuccess() {
                // 游戏退出成功
                mActivity.finish();
                // finish() closes the activity and System.exit(1) then ends the whole process.
                System.exit(1);
            }

            @Override
            public void onExitGameFail() {
                // 游戏退出失败
            }

            @Override
            public void onLogoutSuccess() {
                // 登出成功
                getUserListener().onLogout(0, "注销成功");
                // After reporting the logout, the SDK account switch opens; a successful switch
                // comes back through onUserSwitchSuccess and a fresh token check with state 1.
                SJoyMSDK.getInstance().userSwitch(mActivity);
            }

            @Override
            public void onLogoutFail(String msg) {
                // 登出失败
            }
        };

        // 初始化SDK
        //    从application 标签meta-data ("XINGHUI_APP_KEY") 读取
        String xinghuiAppkey = HY_Utils.getManifestMeta(mActivity, "XINGHUI_APP_KEY");
        // doInit registers mSJoyMsdkCallback, so every SDK result handled above arrives through
        // that object.
        SJoyMSDK.getInstance().doInit(mActivity, xinghuiAppkey, mSJoyMsdkCallback);

        AppBean xingHuiAppConfig = SJoyMSDK.getInstance().getAppConfig(mActivity);
        // Read right after doInit; both ids go into the Ext field of each login request built in
        // HY_HttpInfoTask.startWork.
        rastarAppId = xingHuiAppConfig.getApp_id();
        rastarCchId = xingHuiAppConfig.getCch_id();
    }


    @Override
    public void onCreate(Activity paramActivity) {
        this.mActivity = paramActivity;
        this.sdk = new ZalleRen_SDK();

        // Keep this after the SDK object is created so the recorded time marks this step.
        HY_Log_TimeUtils.setInitSDK();//记录初始化SDK的时间
    }

    /**
     * 从meta数据和配置文件读取渠道信息
     */
    private void initChannelData(Activity paramActivity) {
        // Sets the reserved value to a fixed string, which isChannelQuitUI compares against
        // "true".
        this.dataFromAssets = new DataFromAssets(paramActivity);
        this.dataFromAssets.setmReservedParam1("isGameQuite");
        // Only logging happens here; any exception from the toString call is caught and logged,
        // and init goes on.
        try {
            HY_Log.d("HY", "mIsLandscape:" + mIsLandscape);
            HY_Log.d("HY", dataFromAssets.toString());
        } catch (Exception e) {
            HY_Log.d("HY", "初始化参数不能为空");
        }
        if (mIsLandscape) {
            HY_Log.d("HY", "这里是横屏");
        } else {
            HY_Log.d("HY", "这里是竖屏");
        }
        // Clears the static shared user, so isChannelQuitUI returns false until something else
        // fills it in.
        ZalleRen_SDK.mUser = null;
    }


    @Override
    public void onGotAuthorizationCode(HY_User user) {

        // A null user is only logged; otherwise the user goes to the login callback unchanged.
        if (user == null) {
            HY_Log.i("HY", "user:null");
            return;
        }
        HY_Log.i("HY", "user=" + user);

        this.mLoginCallBack.onLoginSuccess(user);

    }


    @Override
    public void doLogin(Activity paramActivity, HY_LoginCallBack paramLoginCallBack) {
        this.mActivity = paramActivity;
        this.mLoginCallBack = paramLoginCallBack;
        HY_Log.i("HY", "doLogin-->mIsLandscape=" + mIsLandscape);

        // When permission is not granted, only a toast is shown and the login callback receives no
        // result.
        boolean ret = AndroidPermissionHelp.getInstance().requestPermisson(mActivity, ALL_PERMISSION_ARRAY);
        if (ret) {
            //  初始化星辉sdk后登陆
            SJoyMSDK.getInstance().userLogin(mActivity);
        } else {
            HY_ToastUtils.show(mActivity, "请打开游戏权限所需权限");
        }
    }


    @Override
    public void doLogout(Activity paramActivity, Object object) {
        // Only local state changes here: the user info is kept, and the flag blocks payments until
        // a login or switch success clears it.
        isLogout = true;
        getUserListener().onLogout(0, "注销成功");
    }


    @Override
    public void doStartPay(Activity paramActivity, HY_PayParams paramPayParams,
                           HY_PayCallBack paramPayCallBack) {
        this.mActivity = paramActivity;
        this.mPayParams = paramPayParams;
        this.mPayCallBack = paramPayCallBack;

        // Checks run in order: logged out first, then missing user info, then a missing userId.
        if (this.isLogout) {
            HY_Log.d("HY", "用户已经登出");
            HY_ToastUtils.show(paramActivity, "用户没有登录，请重新登录后再支付");
            return;
        }

        HY_Log.d("HY", ".....请求应用服务器，开始pay支付");

        if (this.mChannelUserInfo == null) {
            HY_Log.d("HY", "服务器连接失败。。。  ");
            HY_ToastUtils.show(mActivity, "服务器连接失败。。。");
        } else if (!TextUtils.isEmpty(this.mChannelUserInfo.getUserId())) {
            // The order request runs on the task made by the last token check, or on a new one when
            // the player cancelled that check's dialog. It only starts when the server has returned
            // a userId. With no userId the pay call does nothing and no message is shown.
            if (this.mUserInfoTask == null) {
                this.mUserInfoTask = new HY_HttpInfoTask();
            }
            // Request state 2 selects the pay branch in startWork, and the token is empty because
            // the pay request is built from mPayParams and mChannelUserInfo. If the task is still
            // marked running, the call returns without sending anything.
            this.mUserInfoTask.startWork(paramActivity, 2, "", this);
        }


    }


    /**
     * 开始支付
     */
    private void startPayAfter(Activity paramActivity) {
        // Runs only after the server created the order, with mPayParams already holding the
        // server's order id.
        HY_Log.d("HY", "调用支付，已经获取到参数。。。。。。。。。。");
        if (mPayParams == null) {
            HY_ToastUtils.show(mActivity, "支付参数为空");
            return;
        }
        HashMap<String, String> payInfos = new HashMap<>();
        int amount = mPayParams.getAmount();
        // Integer division keeps whole units only: an amount of 650 sends "6" and an amount of 99
        // sends "0".
        payInfos.put("money", amount / 100 + "");
        payInfos.put("order_no", mPayParams.getOrderId() + "");
        payInfos.put("order_name", mPayParams.getProductName());
        payInfos.put("order_ext", mPayParams.getAppExtInfo());
        // Each role field defaults to "1" and is replaced only by a non-empty value from the last
        // role passed to setRoleData.
        String role_id = "1";
        String role_name = "1";
        String role_level = "1";
        String server_id = "1";
        String server_name = "1";
        if (mGameRoleInfo != null) {

            if (!TextUtils.isEmpty(mGameRoleInfo.getRoleId())) {
                role_id = mGameRoleInfo.getRoleId();
            }
            if (!TextUtils.isEmpty(mGameRoleInfo.getRoleName())) {
                role_name = mGameRoleInfo.getRoleName();
            }
            if (!TextUtils.isEmpty(mGameRoleInfo.getRoleLevel())) {
                role_level = mGameRoleInfo.getRoleLevel();
            }
            if (!TextUtils.isEmpty(mGameRoleInfo.getZoneId())) {
                server_id = mGameRoleInfo.getZoneId();
            }
            if (!TextUtils.isEmpty(mGameRoleInfo.getZoneName())) {
                server_name = mGameRoleInfo.getZoneName();
            }
        }
        payInfos.put("role_id", role_id);
        payInfos.put("role_name", role_name);
        payInfos.put("role_level", role_level);
        payInfos.put("server_id", server_id);
        payInfos.put("server_name", server_name);
        SJoyMSDK.getInstance().userPay(mActivity, payInfos);

    }

    @Override
    public boolean isChannelQuitUI() {
        // The reserved value is always set to "isGameQuite" in initChannelData and never "true",
        // so the result depends on mUser having both a BBS url and a quit image url.
        if ("true".equals(this.dataFromAssets.getmReservedParam1())) {
            HY_Log.d("1:" + this.dataFromAssets.getmReservedParam1());
            return false;
        }
        // mUser is null after initChannelData and onDestroy, so there is no channel quit screen
        // then.
        if (ZalleRen_SDK.mUser == null) {
            return false;
        }
        if ((TextUtils.isEmpty(ZalleRen_SDK.mUser.getBBSUrl())) || (TextUtils.isEmpty(ZalleRen_SDK.mUser.getQuiteImgUrl()))) {
            return false;
        }

        return true;
    }

    @Override
    public void doChannelExit(Activity paramActivity, ZalleRen_Callback paramExitCallback) {
        this.mActivity = paramActivity;
        // Only stores the activity and callback; no SDK call is made here.
        this.channelExitCallback = paramExitCallback;
        HY_Log.d("HY", "已经执行doChannelQuit。。。。");
    }


    @Override
    public void doExitQuit(Activity paramActivity, HY_ExitCallback paramExitCallback) {
        HY_Log.d("HY", "已经执行doExitQuit。。。。");
        this.mActivity = paramActivity;
        this.mExitCallback = paramExitCallback;
        // The outcome comes back through onExitGameSuccess or onExitGameFail in the SDK callback.
        SJoyMSDK.getInstance().doExitGame(paramActivity);
    }

    /**
     * 获取到用户信息
     */
    @Override
    public void onGotUserInfo(HY_UserInfoVo channelUserInfo, boolean isDologin) {
        // The loading dialog is dismissed before anything else, whatever the result.
        ProgressUtil.dismiss(this.mProgress);

        // Stored even when null or invalid, so a failed check also replaces the shared info that
        // doStartPay relies on.
        this.mChannelUserInfo = channelUserInfo;


        if (channelUserInfo == null) {
            HY_Log.d("HY", "未获取到渠道 UserInfo");
        } else if (!channelUserInfo.isValid()) {
            if (TextUtils.isEmpty(channelUserInfo.getErrorMessage())) {
                HY_Log.d("HY", "未获取到渠道     UserInfo");
            } else {
                HY_Log.d("HY", "getError:" + channelUserInfo.getErrorMessage());
            }
        }

        updateUserInfoUi(isDologin);
    }

    private void updateUserInfoUi(boolean isDoLogin) {
        HY_Log.d("HY", "updateUserInfoUi.....");

        // Nothing reaches the game unless the info is present and valid; an invalid reply only
        // produces the log lines above.
        if ((this.mChannelUserInfo != null) && (this.mChannelUserInfo.isValid())) {
            HY_Log.d("HY", "返回给cp Hyuid：" + this.mChannelUserInfo.getHYuid());
            // Combines the server userId and HYuid with the channel ids and the SJoyMSDK token.
            mLoginUser = new HY_User(this.mChannelUserInfo.getUserId(),
                    this.mChannelUserInfo.getHYuid(),
                    this.mChannelUserInfo.getChannelUserId(),
                    this.mChannelUserInfo.getChannelUserName(),
                    this.mChannelUserInfo.getToken());
            // True only for request state 0, a first login; state 1, an account switch, goes to
            // the user listener with code 0.
            if (isDoLogin) {
                this.mLoginCallBack.onLoginSuccess(mLoginUser);
            } else {
                getUserListener().onSwitchUser(mLoginUser, 0);
            }
        }
    }

    /**
     * 登录的token信息进行二次查询
     */
    public void onGotTokenInfo(Activity paramActivity, int state) {
        // Precondition: mChannelUserInfo is non-null and holds the new token; both login callbacks
        // set it just before calling here.
        this.mActivity = paramActivity;

        // A new task each time means an earlier task still marked running does not block this
        // check.
        mUserInfoTask = new HY_HttpInfoTask();
        // 显示loading
        this.mProgress = ProgressUtil.showByString(this.mActivity, "登录验证信息", "正在请求服务器，请稍候……",
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling only drops the reference; a request already sent still
                        // completes on the old task, whose handlers still use this manager's
                        // fields.
                        rastarAndroid_MethodManager.this.mUserInfoTask = null;
                    }

                });

        if (this.mUserInfoTask == null) {
            return;
        }

        HY_Log.d("HY", ".....请求应用服务器，用AccessToken换取UserInfo");
        // 登录验证
        this.mUserInfoTask.startWork(paramActivity, state, this.mChannelUserInfo.getToken(), this);
    }


    @Override
    public void onGotError(int errCode) {
        HY_Log.d("HY", "onGotError,..... ");
        // The next pay attempt then stops at the missing user info check until a new login
        // succeeds.
        clearLoginResult();
    }

    @Override
    public void onActivityResult(Activity paramActivity, int requestCode, int resultCode, Intent data) {
        HY_Log.d("HY", "支付返回到这里");
        // Forwards every activity result so SDK screens, such as payment, receive their result.
        SJoyMSDK.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onStop(Activity paramActivity) {
        HY_Log.d("HY", "MethodManager-->onStop");
        SJoyMSDK.getInstance().onStop();
    }

    @Override
    public void onResume(Activity paramActivity) {
        HY_Log.d("HY", "MethodManager-->onResume");
        SJoyMSDK.getInstance().onResume();
    }

    @Override
    public void onPause(Activity paramActivity) {
        HY_Log.d("HY", "MethodManager-->onPause");
        SJoyMSDK.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity paramActivity) {
        HY_Log.d("HY", "MethodManager-->onRestart");
        // onRestart is forwarded to the SDK as onStart.
        SJoyMSDK.getInstance().onStart();
    }

    @Override
    public void applicationDestroy(Activity paramActivity) {
        HY_Log.d("HY", "MethodManager-->applicationDestroy");
    }

    @Override
    public void onDestroy(Activity paramActivity) {
        // Clears the static shared user before the SDK is destroyed, so isChannelQuitUI returns
        // false afterwards.
        ZalleRen_SDK.mUser = null;
        HY_Log.d("HY", "MethodManager-->onDestroy");
        SJoyMSDK.getInstance().onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration paramConfiguration){
        HY_Log.d("HY","MethodManager-->onConfigurationChanged");
        SJoyMSDK.getInstance().onConfigurationChanged(paramConfiguration);
    }



    @Override
    public void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo) {
        // Stored before the null check, so passing null also clears the role data that
        // startPayAfter uses.
        this.mGameRoleInfo = gameRoleInfo;
        if (gameRoleInfo == null) {
            return;
        }

        HY_Log.d("HY","MethodManager-->setExtData");
        HashMap<String,String> infos=new HashMap<>();
        infos.put("roleId",gameRoleInfo.getRoleId());
        infos.put("roleName",gameRoleInfo.getRoleName());
        infos.put("roleLevel",gameRoleInfo.getRoleLevel());
        infos.put("serverId",gameRoleInfo.getZoneId());
        infos.put("serverName",gameRoleInfo.getZoneName());
        // Balance is turned into text by string concatenation.
        infos.put("balance",gameRoleInfo.getBalance()+"");
        infos.put("vip",gameRoleInfo.getVip());
        infos.put("partyName",gameRoleInfo.getPartyName());
        infos.put("timeCreate",gameRoleInfo.getCreateTime());
        infos.put("extra","");
//        1  上报玩家进入游戏。
//        2  上报玩家创建角色操作。
//        3  上报玩家升级操作。

        if (gameRoleInfo.getTypeId() == 2) {
            HY_Log.d("HY","创建角色上报 星辉上报");
            SJoyMSDK.getInstance().roleCreate(infos);
        }
        if (gameRoleInfo.getTypeId() == 1) {
            HY_Log.d("HY","进入游戏服 星辉上报");
            SJoyMSDK.getInstance().roleEnterGame(infos);
        }
        if (gameRoleInfo.getTypeId() == 3) {
            HY_Log.d("HY","角色升级 星辉上报");
            // Upgrade time in whole seconds: 1700000000123 milliseconds become "1700000000".
            infos.put("timeLevelUp",""+System.currentTimeMillis() / 1000);
            SJoyMSDK.getInstance().roleUpgrade(infos);
        }


    }


    /**
     * 获取cp 服务器支付参数，获取登陆验证
     */
    class HY_HttpInfoTask implements UrlRequestCallBack {

        /**
         * Sends the login check or the order request with HttpUtils and routes the parsed reply
         * back to the manager's listener and fields.
         */
        private static final String TAG = "HY";
        private Activity mContext;
        private int state;
        private HY_UserInfoListener userInfo_listener;
        /**
         * Set true by urlRequestStart and false by the end and exception handlers; while true,
         * startWork ignores new calls.
         */
        public boolean isRunning = false;
        private HttpUtils mHttpUtils = new HttpUtils();

        public HY_HttpInfoTask() {
        }

        /**
         * 请求http
         *
         * @param userInfoListener 接收请求结果
         */
        public void startWork(Activity paramActivity, int requestState, String token,
                              HY_UserInfoListener userInfoListener) {
            // A call made while a request is running is dropped, and the state and listener from
            // the earlier call are kept.
            if (isRunning) {
                HY_Log.e("TAG", "登录重新获取工作正在进行");
                return;
            } else {
                mContext = paramActivity;
                state = requestState;
                userInfo_listener = userInfoListener;
            }

            HY_Log.d("------->u9_http<-------");


            Map<String, String> map;
            String url;
            // The same parser handles both login and pay replies; urlRequestEnd tells them apart
            // by transType.
            ResultJsonParse channel_parser = new HY_UserInfoParser();

//            0、1 为登录验证，其余情况走的都是支付接口。
            if (state == 0 || 1 == state) {

                // Login request body built from the shared user info, including its token.
                map = HttpUtils.getLoginInfoRequest(mChannelUserInfo);
                JSONObject rastarAppIdJson = new JSONObject();
                try {
                    rastarAppIdJson.put("rastarAppId", rastarAppId);
                    rastarAppIdJson.put("rastarCchId", rastarCchId);
                } catch (JSONException e) {
                    // A JSON error is only printed, and Ext is then sent with whatever had been
                    // added.
                    e.printStackTrace();
                }
//        拓展字段为 json
                map.put("Ext", rastarAppIdJson.toString());
                url = Constants.URL_LOGIN;

                mHttpUtils.doPost(mContext, url, map, this, channel_parser);

            } else {
//                其他情况走支付
                map = HttpUtils.getPayInfoRequest(mPayParams, mChannelUserInfo);
                url = Constants.URL_PAY;
//        支付时，请求的是支付的订单接口
                mHttpUtils.doPost(mContext, url, map, this, channel_parser);

            }
        }

        @Override
        public void urlRequestStart(CallBackResult paramCallBackResult) {
            isRunning = true;
        }

        @Override
        public void urlRequestEnd(CallBackResult paramCallBackResult) {
            // Clears the running flag first, then dismisses the dialog and nulls it so later
            // handlers do not dismiss it again.
            isRunning = false;
            if (mProgress != null) {
                ProgressUtil.dismiss(mProgress);
                mProgress = null;
            }
            try {
                if ((paramCallBackResult != null) && (paramCallBackResult.obj != null)) {

                    ResponseResultVO mVO = (ResponseResultVO) paramCallBackResult.obj;


                    // Branches on the transaction type in the server reply, not on the request
                    // state that was sent.
                    if (mVO.transType.equals(TransType.CREATE_USER.toString())) {
                        HY_Log.d("HY", "登录接口-->resultCode:" + mVO.responseCode);
                        if (mVO.responseCode.equals("0")) {
                            HY_Log.d("HY", "登录接口返回success：" + mVO.message);
                            // The server userId is what doStartPay later needs before it will
                            // create an order.
                            mChannelUserInfo.setUserId(mVO.userId);
                            // State 0 reports a first login; any other login state reports an
                            // account switch.
                            if (state == 0) {
                                userInfo_listener.onGotUserInfo(mChannelUserInfo, true);
                            } else {
                                userInfo_listener.onGotUserInfo(mChannelUserInfo, false);
                            }
                        } else {
                            HY_Log.d("HY", "登录接口返回fail：" + mVO.message);
                            if (mProgress != null) {
                                ProgressUtil.dismiss(mProgress);
                                mProgress = null;
                            }
                            // The server code and message are joined straight after the prefix,
                            // for example code "2" and message "bad" give "登录失败:2bad".
                            mLoginCallBack.onLoginFailed(1, "登录失败:" + mVO.responseCode + mVO.message);
                        }
                    } else if (mVO.transType.equals(TransType.CREATE_ORDER.toString())) {
                        HY_Log.d("HY", "支付接口-->resultCode:" + mVO.responseCode);
                        if (mVO.responseCode.equals("0")) {
                            HY_Log.d("HY", "支付接口返回success：" + mVO.message);
                            // The server's order id replaces the game's before startPayAfter sends
                            // it to the SDK as order_no.
                            mPayParams.setOrderId(mVO.orderId);
                            HY_Log.d("HY", "创建订单成功后-->mChannelUserInfo：" + mChannelUserInfo.toString());

                            startPayAfter(mContext);

                        } else {
                            HY_Log.d("HY", "支付接口返回fail：" + mVO.message);
                            if (mProgress != null) {
                                ProgressUtil.dismiss(mProgress);
                                mProgress = null;
                            }
                            // A failed order is reported with code 1 and the server message, and
                            // no SDK payment starts.
                            mPayCallBack.onPayCallback(1, mVO.message);
                        }
                    } else {
                        HY_Log.d("HY", "接口传输不对，既不是登录也不是支付：" + mVO.message);
                    }
                }

            } catch (Exception e) {
                HY_Log.e(TAG, "网络异常，请稍后再试" + e.toString());

                mLoginCallBack.onLoginFailed(1, "网络异常，请稍后再试:");
            }

        }

        @Override
        public void urlRequestException(CallBackResult paramCallBackResult) {
            // Clears the flag so a later startWork can send again; this handler also reports
            // through the login callback for both request kinds.
            isRunning = false;

            HY_Log.e(TAG, "urlRequestException:" + paramCallBackResult.url + ","
                    + paramCallBackResult.param + "," + paramCallBackResult.backString);

            mLoginCallBack.onLoginFailed(1, "网络异常,请稍后再试:");

            if (mProgress != null) {
                ProgressUtil.dismiss(mProgress);
                mProgress = null;
            }
        }

    }

}
