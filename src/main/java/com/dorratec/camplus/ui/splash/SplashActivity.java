/*
 * Hosts the launch screen: it installs the system splash screen, hides the system bars, and places
 * a SplashFragment in its container. It does this unless the activity is a launcher relaunch on
 * top of an existing task, in which case it finishes at once. The device name and address from the
 * launch extras go into the activity-scoped SplashViewModel, where the fragment later reads them
 * to choose how to start CameraActivity. It also registers buildAgreementText as the AgreementText
 * provider and opens login when no account is signed in.
 */
package com.dorratec.camplus.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.splash.terms.AgreementActivity;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.common.util.SpannableUtil;
import com.dorratec.terms.TermsManager;

import app.splash.SplashViewModel;

import app.account.AccountRepository;

import login.LoginManager;

import agreement.AgreementText;

import app.databinding.SplashBinding2;

/**
 * 开屏启动页面
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The core splashscreen library requires installSplashScreen to run before super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        hideSystemBars();
        // Tapping the launcher icon while the app's task already holds other activities delivers
        // MAIN/LAUNCHER here; finishing returns the user to the existing task instead of starting
        // a second splash on top.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = getIntent().getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        SplashBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        getSupportFragmentManager().beginTransaction()
                .add(binding.fragmentContainer.getId(), new SplashFragment())
                .commit();
        // ViewModelProvider(this) scopes the model to the activity, so SplashFragment gets this
        // same instance and sees the device values set below.
        SplashViewModel viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        viewModel.clearAdCache();
        AgreementText.setProvider(this::buildAgreementText);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            boolean isConnectDevice = bundle.getBoolean("deviceConnected", false);
            // The name and address are stored only when deviceConnected is true;
            // SplashFragment.openCamera passes them on only if both are non-empty.
            if (isConnectDevice){
                String deviceName = bundle.getString("deviceName");
                String deviceMacAddress = bundle.getString("deviceMacAddress");
                viewModel.deviceName.setValue(deviceName);
                viewModel.deviceAddress.setValue(deviceMacAddress);
            }
        }
        // This runs after the fragment is committed, so login opens over the splash rather than in
        // place of it.
        if (!AccountRepository.getInstance().isLoggedIn()) {
            //没有登录的话先要登录下
            LoginManager.getInstance().openLogin();
        }
    }

    private void openUserAgreement(String title, View view) {
        AgreementActivity.start(this, title, TermsManager.getUserAgreementUrl(), true);
    }

    private void openPrivacyPolicy(String title, View view) {
        AgreementActivity.start(this, title, TermsManager.getPrivacyPolicyUrl(), true);
    }

    /**
     * Builds the agreement sentence in two calls. The first starts from null and adds the user
     * agreement link. Its result is handed to the second call, which adds the privacy policy link
     * with the same prefix and color. Each link's click opens AgreementActivity with its own
     * title.
     */
    public final SpannableString buildAgreementText(Context context) {
        String agreePrefix = getString(R.string.me_agree_dorratec);
        String lsTitle1 = getString(R.string.stacam_user_agreement);
        SpannableString lStr = SpannableUtil.buildLinkSpan(
                null,
                agreePrefix,
                lsTitle1,
                ResourceUtil.getColor(context.getResources(), R.color.splash_agreement_link, null),
                false,
                view -> openUserAgreement(lsTitle1, view)
        );
        String lsTitle2 = getString(R.string.stacam_privacy_policy);
        return SpannableUtil.buildLinkSpan(
                lStr,
                agreePrefix,
                lsTitle2,
                ResourceUtil.getColor(context.getResources(), R.color.splash_agreement_link, null),
                false,
                view -> openPrivacyPolicy(lsTitle2, view)
        );
    }

    /**
     * 隐藏系统bar
     */
    public final void hideSystemBars() {
        // Sets the legacy fullscreen flag and also hides both status and navigation bars through
        // the compat controller.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
        // 将用户手动打开系统栏的方式设置为手势的系统行为
        windowInsetsControllerCompat.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

}
