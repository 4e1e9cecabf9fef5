/*
 * Fixed GATT identifiers for the device: one service, write and notify characteristics that share
 * the service's prefix, and a descriptor written in the Bluetooth base UUID form.
 */
package app.firmware;

import java.util.UUID;

/**
 * BLE 相关 UUID
 */
public final class BleUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("D44BC439-ABFD-45A2-B575-925416129600");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("D44BC439-ABFD-45A2-B575-925416129601");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("D44BC439-ABFD-45A2-B575-925416129610");
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002901-0000-1000-8000-00805F9B34FB");
}
