package countrydata;

import android.content.res.Resources;

import com.dorratec.accountcoreui.country.CountryInfo;

import java.util.ArrayList;
import java.util.List;

import country.CountryUtils;

/**
 * The country list as the chooser shows it: a session header before the countries of each letter.
 */
public class CountryDataLoader {

    public static List<CountryInfo> loadCountries(Resources resources) {
        List<CountryInfo> rows = new ArrayList<>();
        String session = null;
        for (CountryInfo info : CountryUtils.getCountryList(resources)) {
            if (!info.getSession().equals(session)) {
                session = info.getSession();
                rows.add(new CountryInfo(CountryInfo.TYPE_SESSION, session, null, session));
            }
            rows.add(info);
        }
        return rows;
    }
}
