package com.dorratec.sdk.oss;

import com.dorratec.net.BaseEntity;

/**
 * The oss/sts answer: data is the encrypted, URL-encoded Sts.
 */
public class Result extends BaseEntity {
    public String data;
}
