package com.dorratec.sdk.oss;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

class Secret {
    static final int CUSTOM_DEFAULT = 0;
    static final int CUSTOM_RESUME = 1;
    @SerializedName("user_id")
    int userId;
    Scene scene;
    String filename;    // file name in oss
    int custom = CUSTOM_DEFAULT;    // 0 default; 1 resume upload(last filename)
    /**
     * Seconds since the epoch, fixed when the Secret is built. Each upload call builds a new one.
     */
    int ts = (int) (System.currentTimeMillis() / 1000); // timestamp in seconds

    public Secret() {
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
