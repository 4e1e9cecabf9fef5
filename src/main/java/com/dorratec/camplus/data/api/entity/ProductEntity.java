/*
 * Holds a product as parsed from the server, with the two serial codes mapped from seriCode and
 * seriCode16. Equality and hashing use the same six fields, so two parsed copies of one product
 * compare equal.
 */
package com.dorratec.camplus.data.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Product data from the server
 */
public class ProductEntity {

    public int id;
    /**
     * Name of product.
     */
    public String title;
    @SerializedName("title_alias")
    public String titleAlias;
    /**
     * Code of the product.
     */
    public String code;
    @SerializedName("seriCode")
    public String serialCode;
    @SerializedName("seriCode16")
    public String serialCode16;

    /**
     * The getClass check makes a subclass instance never equal to a plain ProductEntity, even when
     * all six fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductEntity that = (ProductEntity) o;
        return id == that.id && Objects.equals(title, that.title) &&
                Objects.equals(titleAlias, that.titleAlias) &&
                Objects.equals(code, that.code) &&
                Objects.equals(serialCode, that.serialCode) &&
                Objects.equals(serialCode16, that.serialCode16);
    }

    /**
     * Every field is public and mutable, so changing one after the object is put in a HashSet or
     * used as a HashMap key changes its hash and the entry can no longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, titleAlias, code, serialCode, serialCode16);
    }
}
