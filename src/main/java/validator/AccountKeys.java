package validator;

import android.text.TextUtils;

import com.dorratec.common.util.PatternUtils;

import java.util.regex.Pattern;

/**
 * Input rules of the account forms, and the account name the server knows: a phone number goes
 * with its calling code ("+" code number), an email as it is. A failed phone check is reported as
 * 127, an email as 125, a password as 10124 (8-32 letters or digits).
 */
public class AccountKeys {

    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{8,32}$");

    public static boolean isValidPhone(String phone) {
        return PatternUtils.isPhone(phone);
    }

    public static boolean isValidEmail(String email) {
        return PatternUtils.isEmail(email);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isMail(String account) {
        return isValidEmail(account);
    }

    /**
     * "+" countryCode userName for a phone (a country code given), else the email.
     */
    public static String formatAccount(String countryCode, String userName) {
        if (TextUtils.isEmpty(countryCode)) {
            return userName;
        }
        return "+" + countryCode.replace("+", "") + userName;
    }

    public static String buildAccountName(String countryCode, String account) {
        return formatAccount(countryCode, account);
    }
}
