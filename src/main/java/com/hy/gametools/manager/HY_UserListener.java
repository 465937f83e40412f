package com.hy.gametools.manager;

/**
 * The game's listener for account changes made outside a login call.
 */
public interface HY_UserListener {
    /**
     * When the player logs out inside the SDK, onLogout comes first and then onSwitchUser; both
     * carry code 0 in the tests.
     */
    void onLogout(int code, String message);

    void onSwitchUser(HY_User user, int code);
}
