package com.dorratec.accountcore.data.api.entity;

import com.dorratec.net.BaseEntity;

/**
 * Answer of a code check: the verify token the next step sends.
 */
public class GetCodeEntity extends BaseEntity {
    public String vtoken;
}
