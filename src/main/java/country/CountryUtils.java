/*
 * Builds the chooser's country list from a string resource array, one entry per well-formed item,
 * sorted by name ignoring case.
 */
package country;

import android.content.res.Resources;

import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.country.CountryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The countries of the string array {@code country_names_all}, whose items read
 * {@code name*callingCode} (e.g. {@code China*86}), sorted by name.
 */
public class CountryUtils {

    public static List<CountryInfo> getCountryList(Resources resources) {
        List<CountryInfo> list = new ArrayList<>();
        for (String item : resources.getStringArray(R.array.country_names_all)) {
            String[] parts = item.split("\\*");
            // Items without a '*' are skipped.
            if (parts.length >= 2) {
                String name = parts[0].trim();
                // The session is the name's first letter upper-cased, or "#" for an empty name;
                // for example, "China*86" gives name "China", code "86", session "C".
                String session = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
                list.add(new CountryInfo(CountryInfo.TYPE_COUNTRY, name, parts[1].trim(), session));
            }
        }
        Collections.sort(list, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return list;
    }
}
