/*
 * Integer codes for coupon claim state, 0 to 3; unlike PrimePlusStatus, no IntDef restricts which
 * ints are accepted.
 */
package com.dorratec.camplus.data.database.model;

public class PrimeCode {

    /**
     * 未领取
     */
    public static final int PRIME_NO_RECEIVE = 0;
    /**
     * 已领取优惠券
     */
    public static final int PRIME_HAVE_RECEIVE = 1;
    /**
     * 没资格领取
     */
    public static final int PRIME_INELIGIBLE = 2;

    /**
     * 已续费
     */
    public static final int PRIME_RENEWED = 3;
}
