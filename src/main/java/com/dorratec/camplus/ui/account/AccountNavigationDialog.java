/*
 * Hosts the account screens in a dialog that wraps a navigation host. It sends back-key presses
 * and BACK key commands to the host's NavController, and it opens a country picker when the login
 * view model raises a country-choose event. onAttach creates the login, account and key-command
 * view models, scoped to the dialog. initBinding then installs the dialog's key listener, finds
 * the NavController, and observes the country-choose event and the key-command stream. A country
 * the user picks is written into accountViewModel.countryCode.
 */
package com.dorratec.camplus.ui.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import account.viewmodel.AccountViewModel;

import com.dorratec.accountcoreui.country.CountryChooseActivity;
import com.dorratec.accountcoreui.country.CountryInfo;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.model.KeyCommand;

import command.KeyCommandData;

import java.util.List;
import java.util.Observable;

import keycommand.KeyCommandViewModel;

import login.LoginViewModel;

import app.observe.ObserverFilter;

import app.util.math.BooleanParser;

public class AccountNavigationDialog extends BaseAccountDialog implements DialogInterface.OnKeyListener {

    public KeyCommandViewModel keyCommandViewModel;
    public NavController navController;
    public LoginViewModel countryChooseViewModel;
    public AccountViewModel accountViewModel;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches the CREATED state; registering later throws.
     */
    public final ActivityResultLauncher<Intent> countryChooseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCountryResult);

    /**
     * A cancelled picker or one with no data returns early. Only a non-null CountryInfo extra
     * updates the country code, and observers of accountViewModel.countryCode then receive it.
     */
    private void onCountryResult(ActivityResult result) {
        if (result == null || result.getData() == null) {
            return;
        }

        CountryInfo info = result.getData().getParcelableExtra("CountryInfo");
        if (info != null) {
            accountViewModel.countryCode.setValue(info.getCountryCode());
        }
    }

    /**
     * A null event counts as false through unboxOrDefault, so only an explicit true starts
     * CountryChooseActivity.
     */
    private void onCountryChooseRequested(Boolean event) {
        if (BooleanParser.unboxOrDefault(event, false)) {
            Intent intent = new Intent(requireContext(), CountryChooseActivity.class);
            intent.putExtra("extra_is_black_bg", 1);
            countryChooseLauncher.launch(intent);
        }
    }

    /**
     * Stops at the first command that reports itself handled, so later entries in the same batch
     * are skipped. For example, the list [BACK, BACK] pops the back stack only once.
     */
    private void onKeyCommands(List<KeyCommandData> cmds) {
        for (KeyCommandData data : cmds) {
            if (handleKeyCommand(data.getCommand())) {
                break;
            }
        }
    }

    /**
     * Returns false for invalid commands and for anything except BACK. BACK always returns true:
     * it pops the nav back stack, and when nothing is left to pop it dismisses the whole dialog,
     * allowing state loss so the dismissal works even after state is saved.
     */
    public final boolean handleKeyCommand(@NonNull KeyCommand command) {
        if (!command.validCommand) {
            return false;
        }

        if (command == KeyCommand.BACK) {
            if (!navController.popBackStack()) {
                dismissAllowingStateLoss();
            }
            return true;
        }

        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        countryChooseViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        keyCommandViewModel = new ViewModelProvider(this).get(KeyCommandViewModel.class);
        // The filter's accept result depends on isResumed(), which is evaluated each time a
        // command arrives rather than once at attach time.
        keyCommandViewModel.keyCommands.setFilter(new ObserverFilter<KeyCommandData>() {
            @Override
            public boolean accept(Observable o, KeyCommandData arg) {
                return isResumed();
            }

            @Override
            public boolean reject(Observable o, KeyCommandData arg) {
                return true;
            }
        });
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on key release. navigateUp returns false at the start destination, which lets
        // the dialog's default back handling go ahead there.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return navController.navigateUp();
        }
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_account_navigation;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        // getDialog() is null when the fragment is not shown as a dialog; the key listener is then
        // skipped.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(this);
        }

        // navController stays null if the layout has no nav_host_fragment. Both onKey and
        // handleKeyCommand dereference it, so this host must exist.
        NavHostFragment fragment = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);

        if (fragment != null) {
            navController = fragment.getNavController();
        }

        // Both observers are tied to the view lifecycle, so they stop when the dialog's view is
        // destroyed.
        countryChooseViewModel.getCountryChooseEvent().observe(getViewLifecycleOwner(), this::onCountryChooseRequested);
        keyCommandViewModel.keyCommands.getLiveData().observe(getViewLifecycleOwner(), this::onKeyCommands);
    }

}
