/*
 * Supplies the one navigation action out of this screen through a static factory that returns a
 * new, mutable ActionResetPasswordToLogin. It keeps an optional boolean protocol_agree in a map,
 * set through a chained setter, and getArguments copies it into a Bundle, using true when it was
 * never set; getActionId names the action for the navigation controller.
 */
package com.dorratec.camplus.ui.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorratec.camplus.R;

import java.util.HashMap;

public class ResetPasswordFragmentDirections {
  @NonNull
  public static ActionResetPasswordToLogin toLoginAction() {
    return new ActionResetPasswordToLogin();
  }

  public static class ActionResetPasswordToLogin implements NavDirections {
    /**
     * Raw map of the explicitly set arguments; getArguments and equals check whether the key is
     * present, not only its value.
     */
    public final HashMap arguments = new HashMap();

    public ActionResetPasswordToLogin() {
    }

    @NonNull
    public ActionResetPasswordToLogin setProtocolAgree(boolean protocolAgree) {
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
        // Without a setter call the Bundle still carries protocol_agree as true, so
        // toLoginAction() alone navigates with true.
        __outBundle.putBoolean("protocol_agree", true);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getProtocolAgree() {
      // No default applies here: with the key absent, get returns null and unboxing it throws
      // NullPointerException, and equals, hashCode and toString call this.
      return (boolean) arguments.get("protocol_agree");
    }

    @Override
    public int getActionId() {
      return R.id.action_accountResetPasswordFragment_to_accountLoginFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionResetPasswordToLogin that = (ActionResetPasswordToLogin) object;
      // An instance that was never set and one set to true are unequal, because key presence is
      // compared before the values.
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
      // With the flag true this gives 31 * 32 + actionId = 992 + actionId; with it false, 961 +
      // actionId.
      result = 31 * result + (getProtocolAgree() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountResetPasswordFragmentToAccountLoginFragment(actionId=" + getActionId() + "){"
          + "protocolAgree=" + getProtocolAgree()
          + "}";
    }
  }
}
