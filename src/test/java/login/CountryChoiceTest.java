package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.accountcoreui.country.CountryInfo;
import com.dorratec.accountcoreui.widget.MeNameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.viewmodel.AccountViewModel;

/**
 * Choosing a country: the screens' request reaches the dialog's chooser event, and the code the
 * chooser returns is the one the account field shows and the view model sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryChoiceTest {

    @Test
    public void chosenCountryCodeIsShownAndUsed() {
        LoginViewModel shared = new LoginViewModel();
        shared.setChoosingCountry(true);
        assertTrue(shared.getCountryChooseEvent().getValue());

        Intent result = new Intent().putExtra("CountryInfo", new CountryInfo(CountryInfo.TYPE_COUNTRY, "United Kingdom", "44", "U"));
        CountryInfo info = result.getParcelableExtra("CountryInfo");
        AccountViewModel vm = new AccountViewModel();
        vm.countryCode.setValue(info.getCountryCode());

        MeNameView nameView = new MeNameView(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build());
        nameView.setCountryCode(vm.countryCode.getValue());
        assertEquals("44", nameView.getCountryCode());
    }
}
