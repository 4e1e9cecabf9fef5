/*
 * Source-retained annotation grouping the two string keys for share banners and popup ads.
 */
package ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BannerType {
    String SHARE_BANNER = "share_banner";
    String POPUP_AD = "popup_ad";
}
