package com.hy.gametools.manager;

/**
 * What the game buys. The amount is in fen; the order id is the one the server gives.
 */
public class HY_PayParams {
    /**
     * Sent to the server as a decimal string; 699 fen reaches the SDK as money "6".
     */
    private int amount;
    private String orderId;
    private String productName;
    private String appExtInfo;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Written during pay with the server's order id, so the caller's object carries it afterwards.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAppExtInfo() {
        return appExtInfo;
    }

    public void setAppExtInfo(String appExtInfo) {
        this.appExtInfo = appExtInfo;
    }
}
