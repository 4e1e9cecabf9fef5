package com.dorratec.camplus.data.api.entity;

import c2.c_2;

import com.dorratec.camplus.data.database.model.SplashAd;
import com.dorratec.net.BaseEntity;

import java.util.ArrayList;

/**
 * The list arrives as database model objects directly, with no separate mapping step here.
 */
public class SplashEntity extends BaseEntity {
    @c_2("splash_ad")
    public ArrayList<SplashAd> splashAdList;
}
