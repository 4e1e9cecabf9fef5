/*
 * Response model carrying a list of SplashAd records, which Gson fills from the JSON key
 * splash_ad.
 */
package com.dorratec.camplus.data.api.entity;

import com.google.gson.annotations.SerializedName;

import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.net.BaseEntity;

import java.util.ArrayList;

public class SplashEntity extends BaseEntity {
    @SerializedName("splash_ad")
    public ArrayList<SplashAd> splashAdList;
}
