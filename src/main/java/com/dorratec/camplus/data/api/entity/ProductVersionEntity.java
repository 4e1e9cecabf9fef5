/*
 * Gives a server product version value equality over id, version and channel, with a matching
 * hashCode.
 */
package com.dorratec.camplus.data.api.entity;

import java.util.Objects;

/**
 * Product version information returned from the server
 */
public class ProductVersionEntity {
    public int id;
    public String version;
    public String channel;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductVersionEntity that = (ProductVersionEntity) o;
        // version is compared as a plain string, so "1.10" and "1.1" are different values.
        return id == that.id && Objects.equals(version, that.version) &&
                Objects.equals(channel, that.channel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, version, channel);
    }
}
