/*
 * Carries an order's status as Gson parses it: has_grant and trade_state are mapped through
 * @SerializedName, while state and ts use their field names as keys.
 */
package com.dorratec.camplus.data.api.entity;

import com.google.gson.annotations.SerializedName;

import com.dorratec.net.BaseEntity;

/**
 * Order status returned by the server
 */
public class OrderStatusEntity extends BaseEntity {
    @SerializedName("has_grant")
    private int hasGrant;
    private int state;

    @SerializedName("trade_state")
    private String tradeState;
    /**
     * ts is kept as a string, exactly as received.
     */
    private String ts;

    public int getHasGrant() {
        return hasGrant;
    }

    public int getState() {
        return state;
    }

    public String getTradeState() {
        return tradeState;
    }

    public String getTs() {
        return ts;
    }

    public void setHasGrant(int hasGrant) {
        this.hasGrant = hasGrant;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
