/*
 * Supplies the NavDirections objects for two navigation actions, each from a static factory. One
 * is a library ActionOnlyNavDirections that carries only an action ID and passes no arguments. The
 * other, ActionRegisterToLogin, keeps an optional boolean protocol_agree in a map set through a
 * chained setter, and getArguments writes it into a Bundle, putting true there when the flag was
 * never set.
 */
package com.dorratec.camplus.ui.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratec.camplus.R;

import java.util.HashMap;

public class RegisterFragmentDirections {
  @NonNull
  public static ActionRegisterToLogin toLoginAction() {
    return new ActionRegisterToLogin();
  }

  @NonNull
  public static NavDirections toSetPasswordAction() {
    return new ActionOnlyNavDirections(R.id.action_accountRegisterFragment_to_accountSetPasswordFragment);
  }

  public static class ActionRegisterToLogin implements NavDirections {
    /**
     * Raw map of only the explicitly set arguments; whether the key is present changes both the
     * Bundle default and equality.
     */
    public final HashMap arguments = new HashMap();

    public ActionRegisterToLogin() {
    }

    @NonNull
    public ActionRegisterToLogin setProtocolAgree(boolean protocolAgree) {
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
        // An unset flag is written as true, so only an explicit setProtocolAgree(false) sends
        // false.
        __outBundle.putBoolean("protocol_agree", true);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getProtocolAgree() {
      // Has no default: before setProtocolAgree is called, get returns null and the unboxing cast
      // throws NullPointerException.
      return (boolean) arguments.get("protocol_agree");
    }

    @Override
    public int getActionId() {
      return R.id.action_accountRegisterFragment_to_accountLoginFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegisterToLogin that = (ActionRegisterToLogin) object;
      // Comparing key presence first makes an unset instance differ from one set explicitly to
      // true, though both yield the same Bundle.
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
      // The flag goes in first and then the action ID: true gives 31 * 32 + actionId = 992 +
      // actionId, and false gives 961 + actionId.
      result = 31 * result + (getProtocolAgree() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountRegisterFragmentToAccountLoginFragment(actionId=" + getActionId() + "){"
          + "protocolAgree=" + getProtocolAgree()
          + "}";
    }
  }
}
