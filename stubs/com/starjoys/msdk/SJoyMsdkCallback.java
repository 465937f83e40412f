/*
 * Stand-in for the channel SDK's callback interface (the real SDK is not available here):
 * how the SDK answers the game.
 */
package com.starjoys.msdk;

import android.os.Bundle;

public interface SJoyMsdkCallback {
    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginSuccess(Bundle accountInfo);

    void onLoginFail(String msg);

    void onUserSwitchSuccess(Bundle accountInfo);

    void onUserSwitchFail(String msg);

    void onPaySuccess(Bundle orderInfo);

    void onPayFail(String msg);

    void onExitGameSuccess();

    void onExitGameFail();

    void onLogoutSuccess();

    void onLogoutFail(String msg);
}
