/*
 * Single payment result given as an integer code and a message text.
 */
package com.hy.gametools.manager;

public interface HY_PayCallBack {
    void onPayCallback(int code, String message);
}
