/*
 * Static checks for whether the current user has an active Prime membership, plus a formatter for
 * time zone text. Membership is read from PrimeInfoStore by the logged-in user id. It counts as
 * active only when activated, when primePlus equals 1, and when the union end time formats to a
 * non-empty date. checkPrimeAccess guards a feature: it shows a login dialog when signed out or an
 * activation dialog when the user is not Prime, and returns true only when both checks pass.
 */
package prime;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.account.AccountRepository;

import appcontext.AppContextHolder;

import com.dorratec.camplus.data.database.model.PrimeInfo;
import com.dorratec.camplus.ui.account.AccountNavigationDialog;
import com.dorratec.camplus.ui.member.PrimeActivateDialog;
import com.dorratec.common.util.Times;
import com.dorratec.common.util.TimeUtils;

import primedata.PrimeInfoStore;

public class PrimeChecker {

    public static boolean checkPrimeAccess(@NonNull FragmentManager fm) {
        if (!AccountRepository.getInstance().isLoggedIn()) {
            new AccountNavigationDialog().show(fm);
            return false;
        }

        if (!isCurrentUserPrime()) {
            new PrimeActivateDialog().show(fm);
            return false;
        }
        return true;
    }

    /**
     * 格式化时区
     */
    public static String formatTimeZone(String timezone) {
        // Every hyphen in the description becomes a dot.
        return Times.getTimeZoneDescribe(timezone).replace("-", ".");
    }


    public static boolean isPrimeUser() {
        // Unlike checkPrimeAccess, this shows no dialog and simply returns false for signed-out
        // users.
        if (!AccountRepository.getInstance().isLoggedIn()) {
            return false;
        }
        return isCurrentUserPrime();
    }


    /**
     * 是否是Prime用户
     * Prime + 可用
     */
    public static boolean isPrimeActive(PrimeInfo primeInfo) {
        return primeInfo != null && primeInfo.isActivated() && primeInfo.getPrimePlus() == 1 && isPrimeDateValid(AppContextHolder.getInstance().getContext(), primeInfo.getUnionEndTime());
    }

    public static boolean isPrimeDateValid(Context context, String endTime) {
        if (TextUtils.isEmpty(endTime)) return false;
        // An end time counts as valid when TimeUtils.formatDate returns a non-empty string for it.
        return !"".equals(TimeUtils.formatDate(context, endTime));
    }

    public static boolean isCurrentUserPrime() {
        final PrimeInfo primeInfo = PrimeInfoStore.getPrimeInfo(AccountRepository.getInstance().getUserId());
        return isPrimeActive(primeInfo);
    }
}
