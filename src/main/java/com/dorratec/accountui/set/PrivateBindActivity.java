/*
 * Activity for the bind settings screen that holds an activity-scoped AccountSecurityViewModel. It
 * subscribes to bindTypeRes with a no-op observer and writes the country code picked in the
 * country chooser into countryCodeLive for the screen to read.
 */
package com.dorratec.accountui.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.accountcoreui.country.CountryChooseActivity;
import com.dorratec.accountcoreui.country.CountryInfo;
import com.dorratec.accountui.R;

import accountbase.BaseAccountActivity;

import account.viewmodel.AccountSecurityViewModel;

public class PrivateBindActivity extends BaseAccountActivity {
    public static void start(Activity from) {
        from.startActivity(new Intent(from, PrivateBindActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_private_bind_act);

        AccountSecurityViewModel viewModel = new ViewModelProvider(this).get(AccountSecurityViewModel.class);
        // The observer does nothing; its only effect is that bindTypeRes has an active observer
        // while this activity is started.
        viewModel.bindTypeRes.observe(this, PrivateBindActivity::onStatusChanged);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A country comes back only when the result belongs to the country chooser; otherwise
        // nothing is updated.
        CountryInfo country = CountryChooseActivity.getResultCountry(requestCode, resultCode, data);
        if (country != null) {
            // The same owner yields the same instance created in onCreate, so the value reaches
            // whatever observes countryCodeLive on this activity's view model.
            AccountSecurityViewModel viewModel = new ViewModelProvider(this).get(AccountSecurityViewModel.class);
            viewModel.countryCodeLive.setValue(country.getCountryCode());
        }
    }

    /**
     * No-op callback used only to keep the observation registered.
     */
    private static void onStatusChanged(Integer status) {
    }
}
