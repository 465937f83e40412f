package com.zalleren;

import com.hy.gametools.manager.HY_GameRoleInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game's part: logs in, enters the game with a role, pays, logs out and tries to pay
 * again, printing each callback and toast. Run: mvn -q test -Dtest=GameExample
 */
public class GameExample extends AdapterTestBase {

    @Override
    protected void record(String event) {
        super.record(event);
        // Printed as each callback arrives, so the output shows their order.
        System.out.println("callback: " + event);
    }

    @Test
    public void play() throws Exception {
        login();

        HY_GameRoleInfo role = new HY_GameRoleInfo();
        role.setTypeId(1);
        role.setRoleId("1001");
        role.setRoleName("Hero");
        role.setRoleLevel("1");
        role.setZoneId("1");
        role.setZoneName("Zone 1");
        adapter.setRoleData(activity, role);
        // setRoleData reports at once, so sdk.calls already holds the report.
        System.out.println("role reported: " + sdk.calls);

        adapter.doStartPay(activity, payParams(600), payCallBack);
        await(2);

        adapter.doLogout(activity, null);
        // After logout this pay only toasts; no callback is printed for it.
        adapter.doStartPay(activity, payParams(600), payCallBack);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
