/*
 * Tests account events after login: a switch started in the SDK, a logout followed by a pay and an
 * SDK logout, and authorization codes passed to the adapter.
 */
package com.zalleren;

import static org.junit.Assert.assertEquals;

import com.hy.gametools.manager.HY_User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AccountTest extends AdapterTestBase {

    /**
     * The switch event the game should see: the server's userId for the SDK's latest token, that
     * token, and code 0.
     */
    private String switchEvent() {
        return "switch " + server.userIds.get(sdk.lastToken) + " " + sdk.lastToken + " 0";
    }

    @Test
    public void switchInTheSdkReachesOnSwitchUser() throws Exception {
        String loginEvent = login();

        sdk.userSwitch(activity);
        // Two events are expected: the login and the switch.
        await(2);

        assertEquals(Arrays.asList(loginEvent, switchEvent()), events);
    }

    @Test
    public void logoutBlocksPayAndSdkLogoutOpensTheSwitch() throws Exception {
        login();

        adapter.doLogout(activity, null);
        adapter.doStartPay(activity, payParams(600), payCallBack);
        // Index 0 is the login; the pay after logout adds no callback, only a toast.
        assertEquals("logout 0 注销成功", events.get(1));
        assertEquals("用户没有登录，请重新登录后再支付", ShadowToast.getTextOfLatestToast());

        sdk.playerLogout();
        // The SDK logout sends the user listener both a logout and a switch, making four events in
        // all.
        await(4);
        assertEquals(Arrays.asList("logout 0 注销成功", switchEvent()), events.subList(2, 4));
    }

    @Test
    public void authorizationCodeHandsTheUserToTheLoginCallback() throws Exception {
        login();

        adapter.onGotAuthorizationCode(null);
        adapter.onGotAuthorizationCode(new HY_User("42", null, null, null, "t"));

        // The null call adds nothing; only the user with id 42 and token t reaches the login
        // callback.
        assertEquals(Arrays.asList("login 42 t"), events.subList(1, events.size()));
    }
}
