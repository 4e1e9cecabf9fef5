/*
 * Lists the device event kinds, each carrying the lowercase text used as its event type.
 */
package com.dorratec.statistics.device;

public enum DeviceEventTypeEnum {
    USE("use"),
    ACTIVATE("activate"),
    BIND("bind"),
    UNBIND("unbind");

    public final String eventType;

    DeviceEventTypeEnum(String eventType) {
        this.eventType = eventType;
    }
}
