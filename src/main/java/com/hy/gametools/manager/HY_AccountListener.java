/*
 * Receives either a logged-in user or an integer error code.
 */
package com.hy.gametools.manager;

public interface HY_AccountListener {
    void onGotAuthorizationCode(HY_User user);

    void onGotError(int errCode);
}
