/*
 * Request kinds; a constant's name is sent as the TransType form value.
 */
package com.hy.gametools.utils;

public enum TransType {
    CREATE_USER,
    CREATE_ORDER
}
