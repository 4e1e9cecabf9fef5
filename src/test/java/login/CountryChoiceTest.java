/*
 * Opens the country chooser under Robolectric, compares the second row's labels with its data,
 * taps that row and reads the chosen country back from the activity's result.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.country.CountryChooseActivity;
import com.dorratec.accountcoreui.country.CountryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The country chooser: its rows show each country's name and code, and the row tapped is the
 * country it returns (the login page shows that code: AccountNavigationDialogTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CountryChoiceTest {

    @Test
    public void rowsShowNameAndCodeAndTheTappedOneIsReturned() {
        CountryChooseActivity chooser = Robolectric.buildActivity(CountryChooseActivity.class).setup().get();
        // Running the main looper's pending work lets the list lay out, so the view holder for
        // position 1 exists.
        shadowOf(Looper.getMainLooper()).idle();
        CountryInfo shown = chooser.adapter.getData().get(1);
        View row = chooser.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(shown.getName(), ((TextView) row.findViewById(R.id.tv_country_name)).getText().toString());
        // The code label is the country code with a plus sign in front, so a code of 44 shows as
        // +44.
        assertEquals("+" + shown.getCountryCode(), ((TextView) row.findViewById(R.id.tv_country_code)).getText().toString());
        row.performClick();

        // getResultCountry takes the request code along with the result code and intent that the
        // tap set, and the country it returns must carry the tapped row's code.
        CountryInfo info = CountryChooseActivity.getResultCountry(CountryChooseActivity.REQUEST_CODE,
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(shown.getCountryCode(), info.getCountryCode());
    }
}
