/*
 * Pages a fixed array of guide entries in a ViewPager. Each page inflates a data-bound layout,
 * receives its entry and image, and is added to the container. The page's root view also serves as
 * the key object the pager tracks, which is why an identity comparison and a plain removeView are
 * enough.
 */
package app.guide2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.dorratec.stacam.R;

import app.databinding.GuidePageBinding;

public class GuidePagerAdapter extends PagerAdapter {
    /**
     * Page count and order come straight from this array; the position indexes it directly.
     */
    public final GuideData[] guides;

    public GuidePagerAdapter(GuideData[] guides) {
        this.guides = guides;
    }

    @Override
    public int getCount() {
        return guides.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A null parent with attachToRoot false leaves attaching to the explicit addView below.
        GuidePageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.view_guide_page, null, false);
        binding.setGuidePage(guides[position]);
        binding.pictureImage.setImageResource(guides[position].getImageRes());
        container.addView(binding.getRoot());
        // Returning the root makes it the key handed back to isViewFromObject and destroyItem.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Immutable set of resource ids for one page.
     */
    public static class GuideData {
        @DrawableRes
        public final int imageRes;
        @StringRes
        public final int titleRes;
        @StringRes
        public final int messageRes;

        public GuideData(int imageRes, int titleRes, int messageRes) {
            this.imageRes = imageRes;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getMessageRes() {
            return messageRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
}
