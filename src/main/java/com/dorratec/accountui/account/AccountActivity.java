/*
 * Hosts the account screens. The static start helpers build an intent that may carry a page number
 * or a toast-rotation flag. onCreate styles the system bars, inflates the layout and obtains the
 * AccountViewModel. It then inflates the navigation graph, whose start destination follows the
 * page extra. The view model is the shared state: onCreate stores the rotation flag in it, and
 * onActivityResult writes a country code picked in CountryChooseActivity into its countryCode,
 * which LoginFragment observes.
 */
package com.dorratec.accountui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.country.CountryChooseActivity;
import com.dorratec.accountcoreui.country.CountryInfo;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.common.util.StatusBarUtil;

import base.BaseActivity;

import account.viewmodel.AccountViewModel;

public class AccountActivity extends BaseActivity {

    /**
     * Integer extra read by setupNavGraph. Only the PAGE_ constants below change the first screen;
     * any other value, or no extra at all (read as -1), keeps the graph's own start destination.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ACTION_TOASTS_ROTATION = "ACTION_TOASTS_ROTATION";

    public static final int PAGE_LOGIN = 1;
    public static final int PAGE_REGISTER = 2;
    public static final int PAGE_THIRD_BIND = 3;
    public static final int PAGE_QUICK_LOGIN = 4;
    /**
     * startForResult passes this request code, so the calling activity sees 50001 in its
     * onActivityResult when this activity returns.
     */
    public static final int REQUEST_CODE_LOGIN = 50001;

    public AccountViewModel viewModel;
    public NavGraph navGraph;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        activity.startActivity(intent);
    }

    public static void startAtPage(Activity activity, int page) {
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.putExtra(EXTRA_ID, page);
        activity.startActivity(intent);
    }

    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        // NEW_TASK lets a context that is not an Activity, such as an application context, start
        // this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithToast(Activity activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.putExtra(EXTRA_ACTION_TOASTS_ROTATION, true);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    public final void setupStatusBar() {
        // Content is laid out behind the status bar, which is then made transparent. Its icons are
        // set light-status (dark) only when the account theme is not dark, and the navigation bar
        // is painted black.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtil.setStatusBarColor(
                getWindow(),
                ResourceUtil.getColor(this, R.color.com_color_transparent));
        StatusBarUtil.setLightStatusBar(getWindow(), !AccountConfig.isDarkTheme());
        StatusBarUtil.setNavigationBarColor(
                getWindow(),
                ResourceUtil.getColor(this, R.color.com_color_black));
    }

    public final void setupNavGraph() {
        Intent intent = getIntent();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast assumes nav_host_fragment is a NavHostFragment. If no fragment with that id is
        // found, no graph is set at all.
        NavHostFragment navHostFragment =
                (NavHostFragment) fragmentManager.findFragmentById(com.dorratec.accountui.R.id.nav_host_fragment);

        if (navHostFragment != null) {
            NavController navController = navHostFragment.getNavController();
            NavInflater navInflater = navController.getNavInflater();
            // The graph is inflated in code instead of being applied directly, so that its start
            // destination can be changed before setGraph.
            navGraph = navInflater.inflate(com.dorratec.accountui.R.navigation.nav_account);
            // Example: startAtPage(activity, PAGE_REGISTER) gives 2, so registerFragment becomes
            // the first screen. start(activity) leaves the extra unset, which gives -1 and the
            // default case.
            int id = intent.getIntExtra(EXTRA_ID, -1);
            switch (id) {
                case PAGE_LOGIN:
                    navGraph.setStartDestination(com.dorratec.accountui.R.id.loginFragment);
                    break;
                case PAGE_REGISTER:
                    navGraph.setStartDestination(com.dorratec.accountui.R.id.registerFragment);
                    break;
                case PAGE_THIRD_BIND:
                    navGraph.setStartDestination(com.dorratec.accountui.R.id.thirdBindFragment);
                    break;
                case PAGE_QUICK_LOGIN:
                    navGraph.setStartDestination(com.dorratec.accountui.R.id.loginQuickFragment);
                    break;
                default:
                    break;
            }
            // This must follow the switch, because the start fragment is chosen from the graph as
            // it stands at this call.
            navController.setGraph(navGraph, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result means this was not a country pick, so countryCode is only overwritten when
        // a country actually came back.
        CountryInfo info = CountryChooseActivity.getResultCountry(
                requestCode, resultCode, data);
        if (info != null) {
            viewModel.countryCode.setValue(info.getCountryCode());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(com.dorratec.accountui.R.layout.me_account_act);

        // ViewModelProvider keeps this instance across configuration changes. The rotation flag is
        // re-applied from the same intent on each creation, before setupNavGraph sets the first
        // destination.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        boolean showToasts = getIntent().getBooleanExtra(EXTRA_ACTION_TOASTS_ROTATION, false);
        viewModel.setToastsRotation(showToasts);

        setupNavGraph();
    }

}
