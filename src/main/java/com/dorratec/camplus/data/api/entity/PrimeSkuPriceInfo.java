/*
 * Describes a purchasable product price with a store product id, a server product id, a currency
 * symbol and a price string, all filled by Gson or by chained setters. splitPrice is independent
 * of these fields and splits any given string into a number part and the remaining text.
 */
package com.dorratec.camplus.data.api.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrimeSkuPriceInfo {
    /**
     * Matches optional digits, an optional comma, more optional digits, an optional dot, and at
     * least one final digit, so both "9.99" and "1,299.00" match in one piece.
     */
    private static final Pattern PATTERN = Pattern.compile("[0-9]*,?[0-9]*\\.?[0-9]+");

    /**
     * Third-party product id
     */
    @SerializedName("third_product_id")
    private String skuId;

    /**
     * productId is the server's numeric id, separate from the store's string skuId.
     */
    @SerializedName("product_id")
    private long productId;

    @SerializedName("currency_symbol")
    private String skuCurrency;

    @SerializedName("price")
    private String skuPrice;

    public long getProductId() {
        return productId;
    }

    public String getSkuCurrency() {
        return skuCurrency;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    /**
     * Setters return this so a price object can be built in one chain.
     */
    public PrimeSkuPriceInfo setProductId(long productId) {
        this.productId = productId;
        return this;
    }

    public PrimeSkuPriceInfo setSkuCurrency(String skuCurrency) {
        this.skuCurrency = skuCurrency;
        return this;
    }

    public PrimeSkuPriceInfo setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    public PrimeSkuPriceInfo setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
        return this;
    }

    /**
     * Splits a price string into its numeric amount and the remaining text.
     *
     * @param price the price
     * @return the pair of amount and remainder, or null if no amount is found
     */
    @Nullable
    public Pair<String, String> splitPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return null;
        }

        // find scans forward for the first match; for "US$4.99" it skips past "US$" and matches
        // "4.99".
        Matcher matcher = PATTERN.matcher(price);
        if (matcher.find()) {
            String amount = matcher.group();
            // replace removes every occurrence of the amount, so "US$4.99" gives ("4.99", "US$").
            return Pair.create(amount, price.replace(amount, ""));
        } else {
            return null;
        }
    }
}
