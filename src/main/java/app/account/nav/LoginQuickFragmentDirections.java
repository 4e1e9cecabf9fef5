package app.account.nav;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Where the account graph (nav_account) goes from LoginQuickFragment: each direction names the
 * destination itself and carries no arguments.
 */
public class LoginQuickFragmentDirections {
  @NonNull
  public static NavDirections toRegister() {
    return new ActionOnlyNavDirections(com.dorratec.accountui.R.id.registerFragment);
  }

  @NonNull
  public static NavDirections toLogin() {
    return new ActionOnlyNavDirections(com.dorratec.accountui.R.id.loginFragment);
  }
}
