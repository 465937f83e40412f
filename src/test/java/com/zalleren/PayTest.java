/*
 * Tests paying: a paid order, an unpaid order, a refused amount, a pay blocked after an error, a
 * pay after a cancelled login dialog, and role reports filling the pay fields.
 */
package com.zalleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_PayParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

public class PayTest extends AdapterTestBase {

    /**
     * Sets only type, id and level; name and zone stay null.
     */
    private HY_GameRoleInfo role(int typeId) {
        HY_GameRoleInfo role = new HY_GameRoleInfo();
        role.setTypeId(typeId);
        role.setRoleId("r7");
        role.setRoleLevel("12");
        return role;
    }

    @Test
    public void paidOrderSendsTheServersOrderToTheSdk() throws Exception {
        login();
        sdk.setPaid(true);
        HY_PayParams params = payParams(699);

        adapter.doStartPay(activity, params, payCallBack);
        await(2);

        assertEquals("pay 0 支付成功", events.get(1));
        Map<String, String> pay = sdk.lastMap;
        // 699 fen reaches the SDK as money "6", whole yuan, with the 99 fen dropped.
        assertEquals("6", pay.get("money"));
        // The server's order id is written back into the caller's params object.
        assertTrue(params.getOrderId().startsWith("HY"));
        assertEquals(params.getOrderId(), pay.get("order_no"));
        // With no role reported, every role field sent to the SDK is "1".
        for (String field : new String[]{"role_id", "role_name", "role_level", "server_id", "server_name"}) {
            assertEquals("1", pay.get(field));
        }
    }

    @Test
    public void unpaidRefusedAndServerErrorPays() throws Exception {
        login();

        adapter.doStartPay(activity, payParams(600), payCallBack);
        await(2);
        adapter.doStartPay(activity, payParams(0), payCallBack);
        await(3);
        // The unpaid SDK result fails with code 1; amount 0 fails with code 1 and the plain
        // message shown.
        assertEquals(Arrays.asList("pay 1 支付失败:unpaid", "pay 1 amount must be positive"), events.subList(1, 3));

        // After this error code, a pay only shows a toast and adds no event.
        adapter.onGotError(1);
        adapter.doStartPay(activity, payParams(600), payCallBack);
        assertEquals("服务器连接失败。。。", ShadowToast.getTextOfLatestToast());
        // Still three events: the blocked pay gave no callback.
        assertEquals(3, events.size());
        // Logging in again after the error works.
        assertTrue(login().startsWith("login "));
    }

    @Test
    public void payAfterTheLoginDialogIsCancelledStillOrders() throws Exception {
        adapter.doLogin(activity, loginCallBack);
        // Cancelling the login spinner still lets one event reach the game.
        ShadowDialog.getLatestDialog().cancel();
        await(1);

        adapter.doStartPay(activity, payParams(600), payCallBack);
        await(2);
        // The order is still created; the failure comes from the unpaid SDK result.
        assertEquals("pay 1 支付失败:unpaid", events.get(1));
    }

    @Test
    public void roleReportsReachTheSdkAndFillThePay() throws Exception {
        // The null report is ignored: three reports give three SDK calls, one for each typeId.
        adapter.setRoleData(activity, null);
        adapter.setRoleData(activity, role(1));
        adapter.setRoleData(activity, role(2));
        adapter.setRoleData(activity, role(3));
        assertEquals(Arrays.asList("roleEnterGame", "roleCreate", "roleUpgrade"), sdk.calls);
        // timeLevelUp is sent as digits only.
        assertTrue(sdk.lastMap.get("timeLevelUp").matches("\\d+"));

        login();
        adapter.doStartPay(activity, payParams(600), payCallBack);
        await(2);
        assertEquals("r7", sdk.lastMap.get("role_id"));
        assertEquals("12", sdk.lastMap.get("role_level"));
        // The role name was never reported, so the pay falls back to "1" for it.
        assertEquals("1", sdk.lastMap.get("role_name"));
    }
}
