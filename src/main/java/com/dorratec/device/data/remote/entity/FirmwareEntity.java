package com.dorratec.device.data.remote.entity;

import com.dorratec.device.data.local.entity.FirmwareInfo;
import com.dorratec.net.BaseEntity;

/**
 * The server's answer to a firmware check: the newer firmware, or null when there is none.
 */
public class FirmwareEntity extends BaseEntity {
    public FirmwareInfo firmwareInfo;

    public FirmwareInfo getFirmwareInfo() {
        return firmwareInfo;
    }
}
