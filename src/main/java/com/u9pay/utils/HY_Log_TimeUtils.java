package com.u9pay.utils;

public class HY_Log_TimeUtils {
    /**
     * Zero until setInitSDK runs; wall-clock milliseconds after that.
     */
    public static long initSDKTime;

    /**
     * Keeps the time at which the SDK was started.
     */
    public static void setInitSDK() {
        initSDKTime = System.currentTimeMillis();
    }
}
