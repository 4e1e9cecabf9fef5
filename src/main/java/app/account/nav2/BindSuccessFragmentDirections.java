/*
 * Supplies two argument-free navigation actions leaving the bind success screen: one leads to the
 * bind change screen and one to the normal bind screen, each built as a new object per call.
 */
package app.account.nav2;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratec.accountui.R;

public class BindSuccessFragmentDirections {
  @NonNull
  public static NavDirections actionBindSuccessToChange() {
    return new ActionOnlyNavDirections(R.id.action_bindSuccessFragment_to_bindChangeFragment);
  }

  @NonNull
  public static NavDirections actionBindSuccessToNormal() {
    return new ActionOnlyNavDirections(R.id.action_bindSuccessFragment_to_bindNormalFragment);
  }
}
