package app.account.nav;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Where the account graph (nav_account) goes from RegisterFragment: each direction names the
 * destination itself and carries no arguments.
 */
public class RegisterFragmentDirections {
  @NonNull
  public static NavDirections toSetPass() {
    return new ActionOnlyNavDirections(com.dorratec.accountui.R.id.setPassFragment);
  }

  @NonNull
  public static NavDirections toLogin() {
    return new ActionOnlyNavDirections(com.dorratec.accountui.R.id.loginFragment);
  }
}
