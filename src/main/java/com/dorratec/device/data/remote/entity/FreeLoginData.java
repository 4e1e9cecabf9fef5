package com.dorratec.device.data.remote.entity;

import com.dorratec.net.BaseEntity;

/**
 * The server's answer to the activation check of a serial number: whether it was activated.
 */
public class FreeLoginData extends BaseEntity {
    public boolean active;
}
