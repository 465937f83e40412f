/*
 * Tests the exit path, the quit-screen check, and the forwarding of lifecycle calls to the SDK.
 */
package com.zalleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Configuration;

import com.hy.gametools.manager.HY_User;
import com.u9pay.manager.ZalleRen_SDK;

import org.junit.Test;

import java.security.Permission;
import java.util.Arrays;

public class ExitAndLifecycleTest extends AdapterTestBase {

    @Test
    @SuppressWarnings("removal")
    public void exitFinishesTheActivityAndEndsTheProcess() {
        // The security manager turns System.exit into a SecurityException, so the test keeps
        // running and can read the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            adapter.doExitQuit(activity, null);
            fail("System.exit was not called");
        } catch (SecurityException e) {
            // doExitQuit calls System.exit with status 1 and accepts a null callback.
            assertEquals("exit 1", e.getMessage());
        } finally {
            // Removed so later tests run without the exit trap.
            System.setSecurityManager(null);
        }
        // The activity must have been finished before System.exit threw.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelQuitUiNeedsBothUrls() {
        // False while the session user lacks either url.
        assertFalse(adapter.isChannelQuitUI());
        ZalleRen_SDK.mUser = new HY_User("1", null, null, null, "t");
        ZalleRen_SDK.mUser.setBBSUrl("bbs");
        assertFalse(adapter.isChannelQuitUI());
        ZalleRen_SDK.mUser.setQuiteImgUrl("quit.png");
        assertTrue(adapter.isChannelQuitUI());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ZalleRen_SDK.mUser = new HY_User("1", null, null, null, "t");

        adapter.onActivityResult(activity, 1, 0, null);
        adapter.onStop(activity);
        adapter.onRestart(activity);
        adapter.onResume(activity);
        adapter.onPause(activity);
        adapter.onConfigurationChanged(new Configuration());
        adapter.onDestroy(activity);
        adapter.applicationDestroy(activity);

        // onRestart reaches the SDK as onStart, and applicationDestroy adds no SDK call; the SDK
        // sees the calls in the order they were made.
        assertEquals(Arrays.asList("onActivityResult", "onStop", "onStart", "onResume", "onPause",
                "onConfigurationChanged", "onDestroy"), sdk.calls);
        // applicationDestroy clears the session user.
        assertNull(ZalleRen_SDK.mUser);
    }
}
