/*
 * Identity handed to the game after login. The constructor fixes five values, and two urls can be
 * set afterwards. The tests show the adapter's quit-screen check reading both urls from the
 * session user.
 */
package com.hy.gametools.manager;

/**
 * The logged-in user handed to the game.
 */
public class HY_User {
    private final String userId;
    private final String HYuid;
    private final String channelUserId;
    private final String channelUserName;
    private final String token;
    /**
     * Settable after construction; the quit-screen check needs it and quiteImgUrl both set.
     */
    private String BBSUrl;
    private String quiteImgUrl;

    public HY_User(String userId, String HYuid, String channelUserId, String channelUserName, String token) {
        this.userId = userId;
        this.HYuid = HYuid;
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.token = token;
    }

    public String getUserId() {
        return userId;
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

    public String getToken() {
        return token;
    }

    public String getBBSUrl() {
        return BBSUrl;
    }

    public void setBBSUrl(String BBSUrl) {
        this.BBSUrl = BBSUrl;
    }

    public String getQuiteImgUrl() {
        return quiteImgUrl;
    }

    public void setQuiteImgUrl(String quiteImgUrl) {
        this.quiteImgUrl = quiteImgUrl;
    }

    @Override
    public String toString() {
        // Only userId and token are shown; the other five fields are left out.
        return "HY_User{userId=" + userId + ", token=" + token + "}";
    }
}
