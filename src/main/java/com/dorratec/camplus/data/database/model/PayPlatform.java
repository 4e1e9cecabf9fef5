/*
 * Payment platform names; StringDef lets lint flag any other string passed where @PayPlatform is
 * required.
 */
package com.dorratec.camplus.data.database.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({PayPlatform.GOOGLE, PayPlatform.ALI, PayPlatform.WX})
public @interface PayPlatform {

    String GOOGLE = "googleplay";
    String ALI = "alipay";
    String WX = "wxpay";
}
