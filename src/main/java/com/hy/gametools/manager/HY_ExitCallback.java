/*
 * Empty marker interface taken by the adapter's exit-and-quit call.
 */
package com.hy.gametools.manager;

public interface HY_ExitCallback {
}
