/*
 * Variant of the bind settings activity for accounts without third-party binding, using its own
 * layout and otherwise behaving the same: it keeps bindTypeRes observed with a no-op and forwards
 * the country chosen in the country chooser into the activity-scoped view model.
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

public class PrivateNoThirdBindActivity extends BaseAccountActivity {
    public static void start(Activity from) {
        from.startActivity(new Intent(from, PrivateNoThirdBindActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_private_no_third_bind_act);

        AccountSecurityViewModel viewModel = new ViewModelProvider(this).get(AccountSecurityViewModel.class);
        // The observer does nothing; it only keeps bindTypeRes actively observed while this
        // activity is started.
        viewModel.bindTypeRes.observe(this, PrivateNoThirdBindActivity::onStatusChanged);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the country chooser produces a country; any other request leaves the
        // view model unchanged.
        CountryInfo country = CountryChooseActivity.getResultCountry(requestCode, resultCode, data);
        if (country != null) {
            // Looking up the view model again on this activity returns the instance created in
            // onCreate, so the new country code lands in shared state.
            AccountSecurityViewModel viewModel = new ViewModelProvider(this).get(AccountSecurityViewModel.class);
            viewModel.countryCodeLive.setValue(country.getCountryCode());
        }
    }

    /**
     * Empty callback whose only role is to hold the observation open.
     */
    private static void onStatusChanged(Integer status) {
    }
}
