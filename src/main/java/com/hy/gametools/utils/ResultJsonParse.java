/*
 * Turns a raw reply body into a ResponseResultVO, or throws JSONException.
 */
package com.hy.gametools.utils;

import org.json.JSONException;

public interface ResultJsonParse {
    ResponseResultVO parse(String json) throws JSONException;
}
