/*
 * Navigation directions for the action from the visitor bind screen to the set-password screen,
 * carrying one optional boolean argument, hideBack. The setter stores the value in a map,
 * getArguments turns it into the Bundle the destination receives, and equals/hashCode/toString
 * describe the action by its id and that argument.
 */
package com.dorratec.accountui.account.visitor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorratec.accountui.R;

import java.util.HashMap;

public class VisitorBindDirections {
  @NonNull
  public static ToSetPassAction actionToSetPass() {
    return new ToSetPassAction();
  }

  public static class ToSetPassAction implements NavDirections {
    /**
     * Raw map whose only key is "hideBack"; an absent key means the argument was never set.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public ToSetPassAction setHideBack(boolean hideBack) {
      // Returns this so the call can be chained, as VisitorBindFragment does when it builds the
      // action.
      this.arguments.put("hideBack", hideBack);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // When unset, false is written, so the destination always finds a "hideBack" key in its
      // Bundle.
      if (arguments.containsKey("hideBack")) {
        boolean hideBack = (boolean) arguments.get("hideBack");
        __outBundle.putBoolean("hideBack", hideBack);
      } else {
        __outBundle.putBoolean("hideBack", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_visitorBindFragment_to_setPassFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getHideBack() {
      // An absent key reads as false.
      return arguments.containsKey("hideBack") && (boolean) arguments.get("hideBack");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSetPassAction that = (ToSetPassAction) object;
      // An action with hideBack explicitly false is not equal to one where it was never set, even
      // though both yield false in getArguments.
      if (arguments.containsKey("hideBack") != that.arguments.containsKey("hideBack")) {
        return false;
      }
      if (getHideBack() != that.getHideBack()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // getHideBack folds unset and false into 0, so objects that are equal always produce the
      // same hash, for example 31 * (31 * 1 + 1) + actionId when hideBack is true.
      result = 31 * result + (getHideBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVisitorBindFragmentToSetPassFragment(actionId=" + getActionId() + "){"
          + "hideBack=" + getHideBack()
          + "}";
    }
  }
}
