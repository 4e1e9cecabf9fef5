package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.country.CountryChooseActivity;
import com.dorratec.accountcoreui.country.CountryInfo;
import com.dorratec.accountcoreui.widget.MeNameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.viewmodel.AccountViewModel;

/**
 * Choosing a country: the screens' request reaches the dialog's chooser event, the chooser's rows
 * show each country's name and code, and the code of the row tapped is the one the account field
 * shows and the view model sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryChoiceTest {

    @Test
    public void chosenCountryCodeIsShownAndUsed() {
        LoginViewModel shared = new LoginViewModel();
        shared.setChoosingCountry(true);
        assertTrue(shared.getCountryChooseEvent().getValue());

        CountryChooseActivity chooser = Robolectric.buildActivity(CountryChooseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountryInfo shown = chooser.adapter.getData().get(1);
        View row = chooser.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(shown.getName(), ((TextView) row.findViewById(R.id.tv_country_name)).getText().toString());
        assertEquals("+" + shown.getCountryCode(), ((TextView) row.findViewById(R.id.tv_country_code)).getText().toString());
        row.performClick();

        CountryInfo info = CountryChooseActivity.getResultCountry(CountryChooseActivity.REQUEST_CODE,
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        AccountViewModel vm = new AccountViewModel();
        vm.countryCode.setValue(info.getCountryCode());

        MeNameView nameView = new MeNameView(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build());
        nameView.setCountryCode(vm.countryCode.getValue());
        assertEquals(shown.getCountryCode(), nameView.getCountryCode());
    }
}
