/*
 * Builds the navigation action that moves from the first bind-change screen to the second one,
 * with only an action id and no arguments.
 */
package app.account.nav2;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratec.accountui.R;

public class BindChangeFirstFragmentDirections {
  @NonNull
  public static NavDirections actionBindChangeFirstToSecond() {
    return new ActionOnlyNavDirections(R.id.action_bindChangeFirstFragment_to_bindChangeSecondFragment);
  }
}
