/*
 * Mutable record of a channel user. Only token and userId have setters. Nothing in this class sets
 * HYuid, channelUserId, channelUserName or errorMessage, so through this class they read as null.
 */
package com.hy.gametools.utils;

import android.text.TextUtils;

/**
 * The channel user: the SDK's token and the userId that the server gives for it.
 */
public class HY_UserInfoVo {
    private String token;
    private String userId;
    private String HYuid;
    private String channelUserId;
    private String channelUserName;
    private String errorMessage;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHYuid() {
        return HYuid;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Needs both values non-null and non-empty. For example, an SDK token paired with an empty
     * userId from the server is not valid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId);
    }

    @Override
    public String toString() {
        // Only userId and token are shown.
        return "HY_UserInfoVo{userId=" + userId + ", token=" + token + "}";
    }
}
