/*
 * Supplies the one navigation action out of this screen through a static factory that returns a
 * new, mutable ActionSetPasswordToLogin. Its optional boolean protocol_agree lives in a map, is
 * set through a chained setter, and is copied into a Bundle by getArguments, which puts true there
 * when the flag was never set.
 */
package com.dorratec.camplus.ui.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorratec.camplus.R;

import java.util.HashMap;

public class SetPasswordFragmentDirections {
  @NonNull
  public static ActionSetPasswordToLogin toLoginAction() {
    return new ActionSetPasswordToLogin();
  }

  public static class ActionSetPasswordToLogin implements NavDirections {
    /**
     * Raw map of the explicitly set arguments; whether the key is present matters to both
     * getArguments and equals.
     */
    public final HashMap arguments = new HashMap();

    public ActionSetPasswordToLogin() {
    }

    @NonNull
    public ActionSetPasswordToLogin setProtocolAgree(boolean protocolAgree) {
      this.arguments.put("protocol_agree", protocolAgree);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("protocol_agree")) {
        boolean protocolAgree = (boolean) arguments.get("protocol_agree");
        __outBundle.putBoolean("protocol_agree", protocolAgree);
      } else {
        // An unset flag goes out as true, so a caller wanting false must call
        // setProtocolAgree(false) first.
        __outBundle.putBoolean("protocol_agree", true);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getProtocolAgree() {
      // Has no default: with the key absent, get returns null and the unboxing cast throws
      // NullPointerException.
      return (boolean) arguments.get("protocol_agree");
    }

    @Override
    public int getActionId() {
      return R.id.action_accountSetPasswordFragment_to_accountLoginFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSetPasswordToLogin that = (ActionSetPasswordToLogin) object;
      // Key presence is compared first, so an unset instance never equals one set explicitly to
      // true, even though their Bundles match.
      if (arguments.containsKey("protocol_agree") != that.arguments.containsKey("protocol_agree")) {
        return false;
      }
      if (getProtocolAgree() != that.getProtocolAgree()) {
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
      // The flag is folded in and then the action ID: true gives 992 + actionId and false gives
      // 961 + actionId.
      result = 31 * result + (getProtocolAgree() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the flag through getProtocolAgree, so it likewise needs setProtocolAgree to have
      // been called.
      return "ActionAccountSetPasswordFragmentToAccountLoginFragment(actionId=" + getActionId() + "){"
          + "protocolAgree=" + getProtocolAgree()
          + "}";
    }
  }
}
