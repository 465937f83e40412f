/*
 * Shared setup for the adapter tests. Before each test it clears the adapter singleton and resets
 * the SDK's paid flag and login failure. It then runs onCreate and applicationInit on a fresh
 * Robolectric activity and clears the SDK call log. Login, pay and user-listener callbacks all go
 * through record. await drains the main looper, because doPost delivers its results there.
 */
package com.zalleren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserListener;
import com.hy.server.LoginOrderServer;
import com.starjoys.msdk.SJoyMSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the adapter as a game does, with the server stand-in on a free local port, and records
 * every callback that reaches the game as one line in events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTestBase {
    /**
     * Static, so one server serves every test in the JVM; it is started once, on port 0.
     */
    static LoginOrderServer server;

    protected final List<String> events = new ArrayList<>();
    protected final SJoyMSDK sdk = SJoyMSDK.getInstance();
    protected rastarAndroid_MethodManager adapter;
    protected Activity activity;

    protected final HY_LoginCallBack loginCallBack = new HY_LoginCallBack() {
        @Override
        public void onLoginSuccess(HY_User user) {
            record("login " + user.getUserId() + " " + user.getToken());
        }

        @Override
        public void onLoginFailed(int code, String message) {
            record("loginFailed " + code + " " + message);
        }
    };
    protected final HY_PayCallBack payCallBack = (code, message) -> record("pay " + code + " " + message);

    @Before
    public void startGame() throws Exception {
        if (server == null) {
            server = LoginOrderServer.start(0);
            // Set before the adapter is first used. Constants reads the property when the class
            // loads, so setting it later would leave URL_LOGIN and URL_PAY built on a null server
            // url.
            System.setProperty("hy.server.url", server.url());
        }
        // Each test is a new game process: a new adapter singleton.
        java.lang.reflect.Field instance = rastarAndroid_MethodManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes getInstance build a new adapter.
        instance.set(null, null);
        // By default the SDK pay reports unpaid and the SDK login succeeds; tests change these to
        // reach other paths.
        sdk.setPaid(false);
        sdk.loginFailure = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = rastarAndroid_MethodManager.getInstance();
        // Grants every permission the adapter asks for, so doLogin passes its permission check
        // unless a test denies one.
        shadowOf(activity.getApplication()).grantPermissions(adapter.ALL_PERMISSION_ARRAY);
        // Registered before any login, as HY_UserManagerBase requires, so logout and switch events
        // are recorded.
        adapter.setUserListener(new HY_UserListener() {
            @Override
            public void onLogout(int code, String message) {
                record("logout " + code + " " + message);
            }

            @Override
            public void onSwitchUser(HY_User user, int code) {
                record("switch " + user.getUserId() + " " + user.getToken() + " " + code);
            }
        });
        adapter.onCreate(activity);
        adapter.applicationInit(activity, true);
        // Drops the SDK calls made during setup, so tests see only the calls they caused.
        sdk.calls.clear();
    }

    /**
     * GameExample overrides this to also print each event.
     */
    protected void record(String event) {
        events.add(event);
    }

    /** Runs the main looper until count events have reached the game. */
    protected void await(int count) throws InterruptedException {
        // Waits at most ten seconds; the sleeps give the worker thread time to post its result.
        long deadline = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main thread, which is where doPost delivers callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // When the deadline passes first, fails and shows the events received so far.
        assertTrue("expected " + count + " events: " + events, events.size() >= count);
    }

    /** Logs in and answers the event that the game got. */
    protected String login() throws InterruptedException {
        adapter.doLogin(activity, loginCallBack);
        // Waits for one more event than are already recorded, for example from 0 to 1 in a fresh
        // test.
        await(events.size() + 1);
        // The newest event, which may be a login failure rather than a success.
        return events.get(events.size() - 1);
    }

    /**
     * No orderId is set; PayTest shows it filled in after a pay.
     */
    protected HY_PayParams payParams(int amount) {
        HY_PayParams params = new HY_PayParams();
        params.setAmount(amount);
        params.setProductName("60 gems");
        params.setAppExtInfo("ext");
        return params;
    }
}
