package com.dorratec.device.data.remote.entity;

import com.dorratec.net.BaseEntity;

/**
 * The server's answer to an activation-code request.
 */
public class ActivationEntity extends BaseEntity {
    public String activeCode;
}
