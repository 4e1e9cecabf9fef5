/*
 * Feeds BannerAdvertisement items to a looping carousel. With more than one banner, getItemCount
 * reports a huge count and onBindViewHolder maps each position back into the data by modulo. Each
 * image is loaded with Glide from the local file for the current orientation when that file
 * exists; if the load fails, the remote URL is requested instead. A click goes to the static
 * handleClick, which logs an analytics event and then opens the banner's click URL in an activity
 * if the network is up.
 */
package ad.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorratec.camplus.ui.setup.ad.PopupAdvertisementQuestionnaireActivity;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.FileUtil;
import com.dorratec.common.util.NetworkUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.stacam.R;
import com.dorratec.statistics.EventTypeEnum;

import analytics.AnalyticsHub;

import app.account.AccountRepository;
import app.advert.BannerAdvertisement;
import app.list.BaseBindingAdapter;
import app.list.BindingViewHolder;

public class BannerAdapter extends BaseBindingAdapter<BannerAdvertisement> {
    public static void handleClick(BannerAdvertisement banner, View view) {
        // The click is logged before any check, so clicks on banners without a URL, or made while
        // offline, are still counted.
        AnalyticsHub.Tracker.getInstance().trackAdEvent(EventTypeEnum.STACAM_AD_CLICK.eventType,
                AccountRepository.getInstance().getUserId(),
                String.valueOf(banner.getId()),
                "share_banner",
                banner.getTitle());
        if (TextUtils.isEmpty(banner.getClickUrl())) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // Offline clicks show a toast and open nothing.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context.getString(R.string.net_exception_please_connect_and_retry));
            return;
        }
        PopupAdvertisementQuestionnaireActivity.start(context, banner.getClickUrl());
    }

    @Override
    public int getItemCount() {
        // No banners report zero items. Any other count above one reports Integer.MAX_VALUE, so
        // the banner list appears endless.
        // A single banner gets one item and does not loop.
        if (getData().size() == 0) return 0;
        if (getData().size() != 1) return Integer.MAX_VALUE;
        return 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycle_item_banner;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // The modulo maps a large carousel position back into the data, for example position 7
        // with 3 banners gives index 1.
        BannerAdvertisement banner = getItem(position % getData().size());
        ImageView imageView = holder.itemView.findViewById(R.id.iv_banner);
        com.bumptech.glide.Glide
                .with(imageView)
                .load(selectImagePath(imageView.getContext(), banner, true))
                .error(com.bumptech.glide.Glide.with(imageView).load(selectImagePath(imageView.getContext(), banner, false)))
                .into(imageView);
        // The listener is replaced on every bind, so a recycled view always opens the banner it
        // currently shows.
        holder.itemView.setOnClickListener(v -> handleClick(banner, v));
    }

    public final String selectImagePath(Context context, BannerAdvertisement advertisement, boolean useLocal) {
        // Orientation is read from the context on every call, so the image follows the current
        // screen orientation rather than the one in force when the data was set.
        boolean isVertical = DensityUtil.isPortrait(context);
        if (isVertical) {
            if (useLocal && FileUtil.exists(advertisement.getImageLocalPath())) {
                return advertisement.getImageLocalPath();
            }
            return advertisement.getImageUrl();
        }

        if (useLocal && FileUtil.exists(advertisement.getLandscapeLocalPath())) {
            return advertisement.getLandscapeLocalPath();
        } else {
            return advertisement.getLandscapeImageUrl();
        }
    }
}
