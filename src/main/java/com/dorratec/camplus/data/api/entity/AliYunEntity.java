/*
 * Holds four credential strings that Gson maps from JSON keys spelled exactly like these
 * capitalised field names.
 */
package com.dorratec.camplus.data.api.entity;

import com.dorratec.net.BaseEntity;

/**
 * AliYun access credentials.
 */
public class AliYunEntity extends BaseEntity {
    public String AccessKeySecret = "";
    public String AccessKeyId = "";
    public String Expiration = "";
    public String SecurityToken = "";

}
