package com.dorratec.device.data.local.entity;

import com.dorratec.protocol.constants.Model;

import java.util.Objects;

import app.device.Quantity;

/**
 * A stabilizer connected before, as the recent-devices list keeps it: its identity, the activation
 * code read from it (Base64) and whether it counted as activated. Two records of the same device
 * (name, model, serial code and make info) are equal.
 */
public class RecentConnectedDevice {
    public final String name;
    public final Model model;
    public final int serialCode;
    public final String makeInfo;
    public final String activeCode;
    public final Quantity version;
    public final boolean activated;

    public RecentConnectedDevice(String name, Model model, int serialCode, String makeInfo, String activeCode,
                                 Quantity version, boolean activated) {
        this.name = name;
        this.model = model;
        this.serialCode = serialCode;
        this.makeInfo = makeInfo;
        this.activeCode = activeCode;
        this.version = version;
        this.activated = activated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentConnectedDevice)) {
            return false;
        }
        RecentConnectedDevice other = (RecentConnectedDevice) o;
        return serialCode == other.serialCode && model == other.model
                && Objects.equals(name, other.name) && Objects.equals(makeInfo, other.makeInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, model, serialCode, makeInfo);
    }
}
