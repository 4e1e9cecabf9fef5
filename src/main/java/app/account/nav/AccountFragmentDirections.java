package app.account.nav;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Where the account graph (nav_account) goes from AccountFragment: each direction names the
 * destination itself and carries no arguments.
 */
public class AccountFragmentDirections {
  @NonNull
  public static NavDirections toLogin() {
    return new ActionOnlyNavDirections(com.dorratec.accountui.R.id.loginFragment);
  }

  @NonNull
  public static NavDirections toRegister() {
    return new ActionOnlyNavDirections(com.dorratec.accountui.R.id.registerFragment);
  }

  @NonNull
  public static NavDirections toThirdBind() {
    return new ActionOnlyNavDirections(com.dorratec.accountui.R.id.thirdBindFragment);
  }
}
