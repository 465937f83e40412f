/*
 * Turns a reply body into the ResponseResultVO that HttpUtils.doPost stores in CallBackResult.obj.
 */
package com.hy.gametools.manager;

import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.ResultJsonParse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's JSON reply to a login check or an order.
 */
public class HY_UserInfoParser implements ResultJsonParse {

    @Override
    public ResponseResultVO parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        ResponseResultVO vo = new ResponseResultVO();
        // getString throws JSONException when TransType or ResponseCode is missing, so doPost
        // reports the request as failed.
        vo.transType = object.getString("TransType");
        vo.responseCode = object.getString("ResponseCode");
        // optString gives an empty string, not null, when an optional key is absent.
        vo.message = object.optString("Message");
        vo.userId = object.optString("UserId");
        vo.orderId = object.optString("OrderId");
        return vo;
    }
}
