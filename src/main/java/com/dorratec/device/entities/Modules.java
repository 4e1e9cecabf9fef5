package com.dorratec.device.entities;

import com.google.gson.Gson;
import com.dorratec.protocol.constants.Model;

import app.device.Quantity;

/**
 * The module file a stabilizer keeps (FileType.MODULES), read from its JSON; the model and the
 * device's name (ssid) are set after reading.
 */
public class Modules {
    public double version;
    public transient Model model;
    public transient String ssid;

    public static Modules fromJson(String json) {
        return new Gson().fromJson(json, Modules.class);
    }

    public Quantity getVersion() {
        return new Quantity(version);
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
