/*
 * Loads a properties asset once, in the constructor, and keeps one value from it, reservedParam1,
 * which callers may overwrite later.
 */
package com.hy.gametools.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The channel's settings, read from assets/hy_channel.properties.
 */
public class DataFromAssets {
    private final Properties config = new Properties();
    private String mReservedParam1;

    public DataFromAssets(Context context) {
        // A missing or unreadable asset is only logged; config stays empty and the object is still
        // built.
        try (InputStream in = context.getAssets().open("hy_channel.properties")) {
            config.load(in);
        } catch (IOException e) {
            HY_Log.e("HY", "hy_channel.properties:" + e);
        }
        // Read after the try block, so it is null when either the asset or the key is absent.
        mReservedParam1 = config.getProperty("reservedParam1");
    }

    public String getmReservedParam1() {
        return mReservedParam1;
    }

    public void setmReservedParam1(String reservedParam1) {
        this.mReservedParam1 = reservedParam1;
    }

    @Override
    public String toString() {
        // Prints every loaded property, not just the kept one.
        return "DataFromAssets{config=" + config + ", mReservedParam1=" + mReservedParam1 + "}";
    }
}
