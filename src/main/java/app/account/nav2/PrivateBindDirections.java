/*
 * Supplies two navigation actions out of the private bind screen: one goes to the bind success
 * screen and one to the third bind screen, neither carrying arguments.
 */
package app.account.nav2;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratec.accountui.R;

public class PrivateBindDirections {
  @NonNull
  public static NavDirections actionPrivateBindToSuccess() {
    return new ActionOnlyNavDirections(R.id.action_privateBindFragment_to_bindSuccessFragment);
  }

  @NonNull
  public static NavDirections actionPrivateBindToThird() {
    return new ActionOnlyNavDirections(R.id.action_privateBindFragment_to_bindThirdFragment);
  }
}
