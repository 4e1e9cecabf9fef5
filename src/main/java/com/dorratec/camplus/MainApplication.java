/*
 * Starts the app: onCreate checks the current process name, and only in the main process runs
 * initSdks. initSdks calls initDeviceManager and initLoginSupport in the middle of its own
 * sequence. It also registers onPrivacyAccepted, which later starts Firebase, the analytics
 * tracker and the crash reporter once consent is given. User changes published by AppCore are
 * forwarded both to the stats user id and to the network layer through two observers.
 */
package com.dorratec.camplus;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.dorratec.accountcore.AccountConfig;
import com.dorratec.camplus.data.statelog.ApplicationObserver;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.ProcessUtil;
import com.dorratec.device.DeviceStatus2;
import com.dorratec.net.NetConfiguration;
import com.dorratec.remotetransmitter.RemoteMode;
import com.dorratec.sdk.oss.OssManager;

import app.account.AccountRepository;
import app.config2.RxErrorHandler;
import app.data.AppSettings;
import app.data.repository.ConfigManager;
import app.device.LogOptions;
import app.dispatch.RemoteController;
import app.waveform.AlgorithmRenderer;

import analytics.AnalyticsHub;

import logging.Logger2;

import crash.CrashReporter;

import sdk.SdkInitializer;

import core.AppCore;
import core.ServiceHub;

import debug.DebugLog;

import userstate.NetCallback2;

import analytics.Analytics;

/**
 * Setup is split by process: initSdks runs only in the process named com.dorratec.stacam, while
 * Analytics.register runs in every process.
 */
public class MainApplication extends Application {

    public static final String PRODUCT_NAME = "zyplaypro";
    public static final String PLATFORM = "Android";

    public HandlerThread backgroundThread;
    public Handler handler;

    /**
     * Build.SUPPORTED_ABIS is ordered by preference, so the first entry is the device's primary
     * ABI; "Unknown" covers an empty array.
     */
    public static String getCpuAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis.length > 0 ? abis[0] : "Unknown";
    }

    /**
     * Called on every AppCore.userChanged emission; until the privacy agreement has been shown,
     * the tracker's user id is left untouched.
     */
    public static void updateUserIdForStats() {
        if (!AppSettings.isPrivateAgreementPlayed())
            return;

        AnalyticsHub.Tracker tracker = AnalyticsHub.Tracker.getInstance();
        int userId = AccountRepository.getInstance().getUserId();
        tracker.setUserId(userId);
    }

    /**
     * Invoked through ConfigManager.observePrivacyAccepted; a false value does nothing, so
     * analytics, Firebase and crash reporting start only after consent.
     */
    private void onPrivacyAccepted(Boolean accepted) {
        if (!accepted) {
            return;
        }

        // Recorded before Firebase is configured, so this key is already set when collection is
        // enabled.
        Logger2.putCustomKey("cpu_arch", getCpuAbi());

        initFirebase();

        AnalyticsHub.Tracker tracker = AnalyticsHub.Tracker.getInstance();
        int userId = AccountRepository.getInstance().getUserId();
        tracker.init(userId);

        // A failure in crash-reporter setup is printed and swallowed, so it does not propagate out
        // of the consent callback.
        try {
            CrashReporter.init(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initFirebase() {
        // The two literals differ, so isDebug is false and Crashlytics collection is enabled
        // below.
        boolean isDebug = TextUtils.equals("debug", "release");

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!isDebug);

        Logger2.putCustomKey("app_info", String.format("language: %s", LocaleUtil.getLanguage()));
    }

    public final void initSdks() {
        AlgorithmRenderer.initResources(this);
        DebugLog.setDebug(false);

        SdkInitializer.init();
        initDeviceManager();

        // The token and user id are read once, at this call; later changes are not picked up by
        // this chain.
        NetConfiguration.getInstance()
                .putToken(AccountRepository.getInstance().getSafeToken())
                .putUserId(AccountRepository.getInstance().getUserId())
                .setAppVersion("1.1.25")
                .maskUserInfo(true);

        AccountConfig.setOversea(false);
        AccountConfig.configured = true;
        AccountConfig.accountType = AccountConfig.AccountType.ACCOUNT_TYPE_STA_CAM;

        AppCore appCore = AppCore.getInstance();
        appCore.init();
        // Each user change runs both observers, updating the stats id and notifying the network
        // callback.
        AppCore.userChanged.observe(MainApplication::updateUserIdForStats);
        AppCore.userChanged.observe(NetCallback2::notifyUserChanged);

        ServiceHub.getInstance().init(this);
        // Attaching to the process lifecycle lets ApplicationObserver see the whole app move
        // between foreground and background rather than single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());

        initLoginSupport();
        RemoteController.SingletonHolder.getInstance().init(this, RemoteMode.SERVER, false);
        ConfigManager.getInstance().observePrivacyAccepted(this::onPrivacyAccepted);

        OssManager.init(this, "YOUR_OSS_KEY", "YOUR_OSS_SECRET", "YOUR_WECHAT_APP_ID");
    }

    public final void initDeviceManager() {
        DeviceStatus2.getInstance().init(this);

        LogOptions.Builder logOptions = new LogOptions.Builder();
        // The chained assignment sets both the general and the BLE log levels to
        // Integer.MAX_VALUE.
        logOptions.bleLogLevel = logOptions.logLevel = Integer.MAX_VALUE;
        // The same Boolean.FALSE turns off BLE notify logging, attribute-value logging and
        // operation logging.
        Boolean disabled = Boolean.FALSE;
        logOptions.bleNotifyFlag = disabled;
        logOptions.shouldLogAttributeValues = disabled;
        logOptions.shouldLogOperation = disabled;

        DeviceStatus2.getInstance().setLogOptions(logOptions.build());
    }

    public final void initLoginSupport() {
        // Installs a global RxJava handler, so errors that cannot be delivered to a subscriber go
        // to RxErrorHandler.INSTANCE instead of RxJava's default of passing them to the thread's
        // uncaught-exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(RxErrorHandler.INSTANCE);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Heavy initialisation only runs in the main process
        if ("com.dorratec.stacam".equals(ProcessUtil.getProcessName(this))) {
            initSdks();
        }
        Analytics.register("com.dorratec.stacam", "com.dorratec.camplus.receiver.UserStateReceiver");
    }
}
