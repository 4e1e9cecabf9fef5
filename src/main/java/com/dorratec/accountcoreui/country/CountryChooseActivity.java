/*
 * Shows a list of countries grouped under header rows, with a side index bar for jumping between
 * groups, and returns the chosen entry to the caller. Callers start it for result with
 * REQUEST_CODE through one of the static helpers, then pass their onActivityResult arguments to
 * getResultCountry. onCreate styles the bars, reads the dark-mode flag, binds the layout, builds
 * the adapter and index, and attaches listeners last; bindListeners needs the adapter that
 * setupList creates. scrollToSession and the scroll listener share autoScrollPending to finish a
 * jump whose target lay below the visible rows.
 */
package com.dorratec.accountcoreui.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcoreui.R;
import com.dorratec.common.util.StatusBarUtil;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.ResourceUtil;

import base.BaseActivity;

import resources.ResourceStrings;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import countrydata.CountryDataLoader;
import countrydata.CountryAdapter;
import databinding.CountryActBinding;

public class CountryChooseActivity extends BaseActivity {

    public static final int RESULT_OK_CODE = 0;
    public static final int RESULT_CANCEL_CODE = 1;
    public static final int REQUEST_CODE = 100;
    /**
     * Set as the result only when a clicked item carries a non-null CountryInfo; getResultCountry
     * requires it together with REQUEST_CODE.
     */
    public static final int RESULT_SELECTED_CODE = 200;

    /**
     * Carries an int: 1 selects dark mode, and any other value, including the default 0, selects
     * light.
     */
    public static final String BLACK_BG_EXTRA = "extra_is_black_bg";
    /**
     * When non-empty, its value replaces the title text shown in the bar.
     */
    public static final String LANGUAGE_EXTRA = "extra_language";

    public CountryActBinding binding;

    public GridLayoutManager layoutManager;
    public CountryAdapter adapter;

    /**
     * Set when the target header lay below the last visible row; the next onScrolled call clears
     * it and scrolls once more.
     */
    public boolean autoScrollPending;
    public boolean darkMode;

    /**
     * A null item finishes without setting a result, so getResultCountry then returns null for the
     * caller.
     */
    private void finishWithResult(View v, int position, CountryInfo info) {
        if(info != null) {
            Intent intent=new Intent();
            intent.putExtra("CountryInfo", info);
            setResult(RESULT_SELECTED_CODE,intent);
        }
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * 滚动到对应的session
     * @param session
     */
    private void scrollToSession(String session) {
        //在adapter的数据中查找类型为16且session相同的分组标题
        List<CountryInfo> currentList = adapter.getData();
        // Type 16 marks a header row; the first header whose session equals the touched label is
        // used, and -1 means none matched and nothing scrolls.
        int position = -1;
        for(CountryInfo info : currentList) {
            if(16 == info.getType()) {
                if(info.getSession().equals(session)) {
                    position = currentList.indexOf(info);
                    break;
                }
            }
        }

        // With rows 10 to 20 visible: position 5 is scrolled into view by scrollToPosition;
        // position 14 is child 4, and scrolling by its top moves it to the top; position 30 is
        // only brought into view at the bottom, so the pending flag adds a further scroll.
        if(position >= 0) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            //position <= firstVisibleItem，说明要滚动区域已经在最上了(找到选定的recyclerview,滚动到指定位置)
            if(position <= firstVisibleItem) {
                binding.recyclerView.scrollToPosition(position);
            } else if(position <= lastVisibleItem) {
                //目标在可见区域内，滚动到其顶部
                View childAt = binding.recyclerView.getChildAt(position - firstVisibleItem);
                int top = childAt.getTop();
                binding.recyclerView.scrollBy(0, top);
            } else {
                binding.recyclerView.scrollToPosition(position);
                autoScrollPending  = true;
            }
        }
    }

    /**
     * 获取返回的国家
     *
     * @return 国家的返回
     */
    public static CountryInfo getResultCountry(int requestCode, int resultCode, Intent data) {
        // All three conditions must hold; another request code, result code or null data yields
        // null.
        if (RESULT_SELECTED_CODE == resultCode && REQUEST_CODE == requestCode && data != null) {
            return data.getParcelableExtra("CountryInfo");
        }
        return null;
    }

    /**
     * 黑夜模式：1
     * 白天模式：0
     *
     * @param activity
     */
    public static void start(Activity activity, int isBlackBody) {
        Intent intent = new Intent(activity, CountryChooseActivity.class);
        intent.putExtra(BLACK_BG_EXTRA, isBlackBody);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startWithLanguage(Activity activity, int isBlackBg, String language) {
        Intent intent = new Intent(activity, CountryChooseActivity.class);
        intent.putExtra(BLACK_BG_EXTRA, isBlackBg);
        intent.putExtra(LANGUAGE_EXTRA, language);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startFromFragment(Fragment fragment, int isBlackBg, String language) {
        Intent intent = new Intent(fragment.getContext(), CountryChooseActivity.class);
        intent.putExtra(BLACK_BG_EXTRA, isBlackBg);
        intent.putExtra(LANGUAGE_EXTRA, language);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DensityUtil.isStatusBarTransparent(this)) {
            // When the bar is transparent, adjustStatusBarLayout later recolours it from the
            // darkMode extra, after these AccountConfig colours.
            setupStatusBar();
        } else {
            StatusBarUtil.setStatusBarTranslucent(getWindow(), false);
        }
        // Only the value 1 enables dark mode; a missing extra reads as 0.
        darkMode = getIntent().getIntExtra(BLACK_BG_EXTRA, 0) == 1;
        // The binding must exist before adjustStatusBarLayout, applyDarkMode, setupList and
        // bindListeners use it.
        binding = DataBindingUtil.setContentView(this, R.layout.me_country_act);
        binding.setBackListener(new CountryBackListener());
        adjustStatusBarLayout();
        applyDarkMode();
        setupList();
        bindListeners();
    }

    public final void applyDarkMode() {
        binding.setDarkMode(darkMode);
    }

    public final void bindListeners() {
        adapter.setOnItemClickListener((v, position, item) -> finishWithResult(v, position, item));
        binding.sideBar.setOnTouchingSessionChangedListener(this::scrollToSession);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int recyclerViewHeight = recyclerView.getHeight();
                if(autoScrollPending) {
                    autoScrollPending = false;
                    // Clearing the flag first stops this scrollBy's own onScrolled callback from
                    // scrolling again; it moves the list by one view height less 40dp so the
                    // header near the bottom rises toward the top.
                    recyclerView.scrollBy(0, recyclerViewHeight - DensityUtil.dp2px(40.0F));
                }
            }
        });
    }

    public final void adjustStatusBarLayout() {
        if (DensityUtil.isStatusBarTransparent(this)) {
            StatusBarUtil.setStatusBarColor(getWindow(),
                    ResourceUtil.getColor(this, darkMode ? R.color.color_set_gray : R.color.com_color_white));
            StatusBarUtil.setLightStatusBar(getWindow(), !darkMode);
            StatusBarUtil.setNavigationBarColor(getWindow(), ResourceUtil.getColor(this, R.color.com_color_black));
        } else {
            StatusBarUtil.setStatusBarTranslucent(getWindow(), false);
            // With an opaque status bar, the title bar gets a fixed 56dp height and the side bar
            // 3dp top and bottom margins.
            ViewGroup.LayoutParams layoutParams = binding.titleBar.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(56.0F);
            binding.titleBar.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams lis = (ConstraintLayout.LayoutParams) binding.sideBar.getLayoutParams();
            lis.topMargin = DensityUtil.dp2px(3.0F);
            lis.bottomMargin = DensityUtil.dp2px(3.0F);
            binding.sideBar.setLayoutParams(lis);
        }
    }

    public final void setupStatusBar() {
        StatusBarUtil.setStatusBarColor(getWindow(),
                ResourceUtil.getColor(this, AccountConfig.isDarkMode() ? R.color.color_set_gray : R.color.com_color_white));
        StatusBarUtil.setLightStatusBar(getWindow(), !AccountConfig.isDarkMode());
        StatusBarUtil.setNavigationBarColor(getWindow(), ResourceUtil.getColor(this, R.color.com_color_black));
    }

    public final void setupList() {
        //load countries
        List<CountryInfo> countries = CountryDataLoader.loadCountries(getResources());
        //create adapter
        adapter = new CountryAdapter(darkMode);
        adapter.setData(countries);
        //sidebar
        Set<String> sessions = new LinkedHashSet<>(countries.size());
        for(CountryInfo c : countries) {
            if(16 == c.getType()) {
                sessions.add(c.getSession());
            }
        }
        binding.sideBar.setSideBarSessions(sessions.toArray(new String[0]));
        binding.sideBar.setDarkMode(darkMode);
        //list
        layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.tvTitle.setText(ResourceStrings.getString(getResources(), R.string.me_area));
        // A non-empty language extra overrides the default title set just above.
        String language = getIntent().getStringExtra(LANGUAGE_EXTRA);
        if (!TextUtils.isEmpty(language)) {
            binding.tvTitle.setText(language);
        }
    }

    public class CountryBackListener {

        public void onClick(View v) {
            ActivityCompat.finishAfterTransition(CountryChooseActivity.this);
        }

    }
}
