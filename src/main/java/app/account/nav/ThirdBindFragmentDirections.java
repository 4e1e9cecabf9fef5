package app.account.nav;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Where the account graph (nav_account) goes from ThirdBindFragment: each direction names the
 * destination itself and carries no arguments.
 */
public class ThirdBindFragmentDirections {
  @NonNull
  public static NavDirections toSetPass() {
    return new ActionOnlyNavDirections(com.dorratec.accountui.R.id.setPassFragment);
  }
}
