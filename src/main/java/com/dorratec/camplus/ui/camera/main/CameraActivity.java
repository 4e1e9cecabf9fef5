/*
 * Hosts the full-screen camera screen: it creates the camera fragment on a fresh start, keeps the
 * window immersive, wires the BLE, account and prime view models, and tries a Bluetooth connection
 * from launch extras on each resume. Volume keys can be turned into a key-down signal on the
 * camera view model. The inner handler turns on-screen button clicks into key commands sent
 * through CommandSender while focus display is on. A pending flag on UserStateReceiver is consumed
 * on create to show an account-error dialog with a login option.
 */
package com.dorratec.camplus.ui.camera.main;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.camplus.R;
import com.dorratec.camplus.data.camera.CameraSettingPreference;
import com.dorratec.camplus.receiver.UserStateReceiver;
import com.dorratec.camplus.ui.account.AccountNavigationDialog;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.common.util.StatusBarUtil;
import com.dorratec.common.util.Windows;
import com.dorratec.ui.ConfirmDialog;

import base.BaseActivity;

import prime.PrimeViewModel;

import callback.ResultCallback;

import account.viewmodel.AccountViewModel;

import app.account.AccountRepository;

import app.camera.binding.CameraViewModel;

import app.util.math.BooleanParser;

import java.util.Collections;

import logging.Logger2;

import transport.CommandSender;

import command.KeyCommandData;

public class CameraActivity extends BaseActivity {
    public static final String EXTRA_DEVICE_NAME = "deviceName";
    public static final String EXTRA_DEVICE_MAC_ADDRESS = "deviceMacAddress";
    public static final boolean DEBUG = false;

    public CameraBleViewModel bleViewModel;
    public AccountViewModel userViewModel;
    public PrimeViewModel accountViewModel;

    public CameraFragment cameraFragment;

    /**
     * Confirm listener for the logout dialog; the dialog argument is ignored and the account
     * repository singleton performs the logout.
     */
    public static void logout(DialogFragment dialogFragment) {
        AccountRepository.getInstance().logout();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Both extras are read back by tryConnectFromIntent, which connects only when neither is
     * empty.
     */
    public static void startWithDevice(Activity activity, String deviceName, String address) {
        Intent intent = new Intent(activity, CameraActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DEVICE_NAME, deviceName);
        bundle.putString(EXTRA_DEVICE_MAC_ADDRESS, address);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Forwards every user info change from the account view model to the prime view model.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        accountViewModel.onUserChanged(userInfo);
    }

    /**
     * Cancel listener for the account-error dialog; it adds nothing beyond what the dialog itself
     * does on cancel.
     */
    public static void ignoreDialog(DialogFragment dialogFragment) {
    }

    private void showAccountNavigation(DialogFragment dialogFragment) {
        new AccountNavigationDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * Runs when system bar visibility changes; if the fullscreen flag has been cleared, for
     * instance after the user reveals the bars, immersive mode is applied again.
     */
    private void onSystemUiVisibilityChanged(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            enterImmersiveMode();
        }
    }

    public final void enterImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(
                // Do not let system steal touches for showing the navigation bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Keep the app content behind the bars even if user swipes them up
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        // Lay out the content behind the status bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        // Never lay out content into the display cutout area
        getWindow().getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }

    /**
     * The visibility listener is registered before entering immersive mode so that any later
     * reappearance of the bars is caught.
     */
    public final void setupWindow() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
        enterImmersiveMode();
        Windows.setKeepScreenOn(this, true);
        Windows.setLightStatusBar(this, false);
    }

    /**
     * The fragment's simple class name is used as its tag; commit is asynchronous, so the fragment
     * is attached after the current call returns.
     */
    public final void addFragmentToContainer(Fragment fragment, @IdRes int container) {
        Logger2.debug("创建相机界面fragment");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(container, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called for configuration changes the activity handles itself instead of being recreated,
        // so the system bars are hidden again here.
        StatusBarUtil.hideSystemBars(getWindow().getDecorView());
    }

    public final void showLogoutConfirm() {
        ((ConfirmDialog.ConfirmDialogBuilder) new ConfirmDialog
                .ConfirmDialogBuilder(this)
                .setTitle(getString(R.string.me_cancellation_logout))
                .setMessage(getString(R.string.me_cancellation_resume))
                .setConfirmListener(CameraActivity::logout)
                .applyStyle())
                .show(getSupportFragmentManager());
    }

    /**
     * Calls onFail only when the flag is true and a callback is given; onSuccess is never called
     * from here, and a false flag or null callback does nothing.
     */
    public final void callbackOnFail(ResultCallback callback, boolean isDebug) {
        if (isDebug && callback != null) {
            callback.onFail();
        }
    }

    /**
     * Returns true to consume the key. This needs the volume-record setting, a volume up or down
     * key, a visible camera fragment and an available CameraViewModel; otherwise the event goes on
     * to default handling.
     */
    public final boolean handleVolumeKey(int keyCode) {
        if (!CameraSettingPreference.getVolumeRecord()) {
            return false;
        }

        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        if (cameraFragment != null) {
            Logger2.debug("CameraFragment.visible = " + cameraFragment.isVisible());
        }
        // A null fragment, as after recreation from saved state where the field is not set again,
        // does not block the key.
        if (cameraFragment != null && !cameraFragment.isVisible()) {
            return false;
        }
        CameraViewModel viewModel = obtainUiViewModel();
        if (viewModel == null) {
            return false;
        }
        viewModel.setKeyDown(true);
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        setupWindow();
        // Only a fresh start adds a fragment; after recreation the fragment manager restores the
        // existing one, and cameraFragment is left null.
        if (savedInstanceState == null) {
            setupWindow();
            Logger2.debug("创建相机界面");
            // With the flag true this runs onFail right away, which creates the camera fragment
            // and adds it to the container.
            callbackOnFail(new ResultCallback() {
                @Override
                public void onSuccess() {
                    cameraFragment = new CameraFragment();
                    addFragmentToContainer(cameraFragment, R.id.container);
                }

                @Override
                public void onFail() {
                    cameraFragment = new CameraFragment();
                    addFragmentToContainer(cameraFragment, R.id.container);
                }
            }, true);
        }
        // View models are scoped to this activity, so the same instances survive recreation and
        // are shared with anything else that requests them from this activity.
        ViewModelProvider provider = new ViewModelProvider(this);
        bleViewModel = provider.get(CameraBleViewModel.class);
        userViewModel = provider.get(AccountViewModel.class);
        accountViewModel = provider.get(PrimeViewModel.class);
        observeUserInfo();
        showUserErrorDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callbackOnFail(null, false);
        // Releases the BLE listeners bound in observeUserInfo before the fragment reference is
        // dropped.
        bleViewModel.unbindListeners();
        cameraFragment = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the onResume that follows reads its device extras in
        // tryConnectFromIntent.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        enterImmersiveMode();
        tryConnectFromIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A consumed volume key stops here; any other key falls through to default handling, so
        // normal volume changes still work when the feature is off.
        return handleVolumeKey(keyCode) || super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the activity-scoped CameraViewModel, or null if obtaining it throws; every caller
     * checks for null before use.
     */
    public final CameraViewModel obtainUiViewModel() {
        try {
            return new ViewModelProvider(this).get(CameraViewModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    public final void observeUserInfo() {
        bleViewModel.bindListeners(this);
        userViewModel.getUserInfo().observe(this, this::onUserInfoChanged);
    }

    /**
     * Connects only when no connection state is set and both extras are present. The intent is
     * cleared before the permission and Bluetooth checks, so a missing permission or a disabled
     * adapter ends this attempt and later resumes do not retry it.
     */
    public void tryConnectFromIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        CameraBleViewModel.ConnectStata connectState = bleViewModel.getConnectState();
        if (connectState == CameraBleViewModel.ConnectStata.CONNECT_STATA_NONE) {
            Bundle bundle = getIntent().getExtras();
            String deviceName = bundle.getString(EXTRA_DEVICE_NAME);
            String deviceAddress = bundle.getString(EXTRA_DEVICE_MAC_ADDRESS);
            if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceAddress)) {
                return;
            }
            setIntent(null);
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result stops here.
            if (permissionCheck != 0) {
                return;
            }
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean isEnabled = bluetoothAdapter.isEnabled();
            if (!isEnabled) {
                return;
            }
            bleViewModel.connect(deviceName, deviceAddress);
        }
    }

    /**
     * The static flag is reset as it is read, so the dialog appears once each time the flag is
     * set; confirming opens the account navigation dialog, and cancelling does nothing further.
     */
    public final void showUserErrorDialog() {
        if (UserStateReceiver.splashRedirectPending) {
            UserStateReceiver.splashRedirectPending = false;
            ConfirmDialog.ConfirmDialogBuilder builder =
                    (ConfirmDialog.ConfirmDialogBuilder) ((ConfirmDialog.ConfirmDialogBuilder) new ConfirmDialog.ConfirmDialogBuilder(this)
                            .setTitleRes(R.string.user_error_account)
                            .setMessageRes(R.string.user_error_tip)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setDismissOnAction(true))
                            .setCancelListener(CameraActivity::ignoreDialog)
                            .setConfirmButton(R.string.user_account_login_again, this::showAccountNavigation);
            builder.show(getSupportFragmentManager());
        }
        //处理沉浸模式和虚拟键隐藏
        StatusBarUtil.hideSystemBars(getWindow().getDecorView());
    }

    /**
     * Click handlers for the camera's on-screen controls; each direction, menu and back button
     * maps to one KeyCommand, while play/pause toggles the focus display that gates sending them.
     */
    public class KeyEventHandler {

        /**
         * Sends only while the focus display value is true, with null treated as false; the
         * command goes out as a one-element list through the CommandSender singleton.
         */
        public final void sendKeyCommand(KeyCommand keyCommand) {
            CameraViewModel viewModel = obtainUiViewModel();
            if (viewModel == null) {
                return;
            }
            Boolean showFocus = (Boolean) viewModel.getShowFocusLive().getValue();
            boolean unbox = BooleanParser.unboxOrDefault(showFocus, false);
            if (!unbox) {
                return;
            }
            KeyCommand command = keyCommand;
            CommandSender.getInstance().send(Collections.singletonList(new KeyCommandData(command)));
        }

        public void onEmptyClick(View view) {
        }

        public void onBackClick(View view) {
            sendKeyCommand(KeyCommand.BACK);
        }

        public void onMenuLastClick(View view) {
            sendKeyCommand(KeyCommand.MENU_ITEM_LAST);
        }

        public void onMenuNextClick(View view) {
            sendKeyCommand(KeyCommand.MENU_ITEM_NEXT);
        }

        public void onDpadDownClick(View view) {
            sendKeyCommand(KeyCommand.DPAD_DOWN);
        }

        public void onDpadLeftClick(View view) {
            sendKeyCommand(KeyCommand.DPAD_LEFT);
        }

        public void onDpadOkClick(View view) {
            sendKeyCommand(KeyCommand.DPAD_OK);
        }

        public void onDpadRightClick(View view) {
            sendKeyCommand(KeyCommand.DPAD_RIGHT);
        }

        /**
         * Toggles focus display instead of sending a command, which switches whether the other
         * buttons send anything.
         */
        public void onPlayPauseClick(View view) {
            CameraViewModel viewModel = obtainUiViewModel();
            if (viewModel == null) {
                return;
            }
            viewModel.toggleShowFocus();
        }

        public void onDpadUpClick(View view) {
            sendKeyCommand(KeyCommand.DPAD_UP);
        }
    }
}
