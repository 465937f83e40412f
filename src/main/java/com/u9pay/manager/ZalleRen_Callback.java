/*
 * Empty marker interface taken by the adapter's channel exit call.
 */
package com.u9pay.manager;

public interface ZalleRen_Callback {
}
