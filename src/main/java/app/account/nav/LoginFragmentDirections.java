package app.account.nav;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Where the account graph (nav_account) goes from LoginFragment: each direction names the
 * destination itself and carries no arguments.
 */
public class LoginFragmentDirections {
  @NonNull
  public static NavDirections toRegister() {
    return new ActionOnlyNavDirections(com.dorratec.accountui.R.id.registerFragment);
  }

  @NonNull
  public static NavDirections toForgetPass() {
    return new ActionOnlyNavDirections(com.dorratec.stacam.R.id.forgetPassFragment);
  }
}
