/*
 * Tests the login flow: the ids returned, the Ext sent to the server, a denied permission, a
 * cancelled SDK login, a server refusal, and an unreachable server.
 */
package com.zalleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hy.server.LoginOrderServer;
import com.starjoys.msdk.SJoyMSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LoginTest extends AdapterTestBase {

    @Test
    public void loginGivesTheServersUserIdAndTheSdksToken() throws Exception {
        String event = login();

        // The userId comes from the server's table keyed by the SDK token; the token is the SDK's
        // own.
        assertEquals("login " + server.userIds.get(sdk.lastToken) + " " + sdk.lastToken, event);
        assertTrue(server.userIds.containsKey(sdk.lastToken));
    }

    @Test
    public void startSendsTheManifestKeyAndChannelIdInExt() throws Exception {
        login();

        // Ext is a JSON string inside the last request the server received.
        JSONObject ext = new JSONObject(server.lastRequest.get("Ext"));
        // rastarAppId carries the manifest meta-data value, and rastarCchId carries the SDK's
        // channel id.
        assertEquals("xinghui-app-key-placeholder", ext.getString("rastarAppId"));
        assertEquals(SJoyMSDK.CHANNEL_ID, ext.getString("rastarCchId"));
    }

    @Test
    public void missingPermissionToastsAndRequestsIt() {
        // With one permission denied, doLogin stops before the SDK login.
        shadowOf(activity.getApplication()).denyPermissions("android.permission.READ_PHONE_STATE");

        adapter.doLogin(activity, loginCallBack);

        assertEquals("请打开游戏权限所需权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("android.permission.READ_PHONE_STATE"),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The SDK login is never started.
        assertFalse(sdk.calls.contains("userLogin"));
    }

    @Test
    public void cancelledSdkLoginFailsTheLogin() throws Exception {
        sdk.loginFailure = "login_cancel";
        adapter.doLogin(activity, loginCallBack);

        // The cancel reason is appended to the failure text with code 1, and it is the only event.
        assertEquals(Arrays.asList("loginFailed 1 登录失败:login_cancel"), events);
    }

    @Test
    public void serverRefusalAndNoServerFailTheLogin() throws Exception {
        // The denied permission keeps doLogin from starting the SDK login, so no token exists when
        // onGotTokenInfo is called directly.
        shadowOf(activity.getApplication()).denyPermissions("android.permission.READ_PHONE_STATE");
        adapter.doLogin(activity, loginCallBack);

        // A token check with no token is refused by the server.
        adapter.onGotTokenInfo(activity, 0);
        await(1);
        // The server's refusal text follows the login-failed prefix, with code 1.
        assertEquals("loginFailed 1 登录失败:1no token", events.get(0));

        // The port is kept so the restarted server matches the url that Constants already holds.
        int port = server.port();
        server.stop();
        try {
            adapter.onGotTokenInfo(activity, 0);
            await(2);
        } finally {
            // Restarted in finally, so later tests in the same JVM still find the server.
            server = LoginOrderServer.start(port);
        }
        // An unreachable server gives code 1 and the network-error text, with nothing after the
        // colon.
        assertEquals("loginFailed 1 网络异常,请稍后再试:", events.get(1));
    }
}
