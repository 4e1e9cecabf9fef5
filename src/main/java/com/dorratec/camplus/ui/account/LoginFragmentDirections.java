/*
 * Supplies the NavDirections objects for two navigation actions, each built by a static factory.
 * One is a library ActionOnlyNavDirections with only an action ID and an empty argument Bundle.
 * The other, ActionLoginToRegister, stores an optional boolean protocol_agree in a map through a
 * chained setter, and getArguments turns it into a Bundle entry, falling back to true when it was
 * not set.
 */
package com.dorratec.camplus.ui.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratec.camplus.R;

import java.util.HashMap;

public class LoginFragmentDirections {
  @NonNull
  public static ActionLoginToRegister toRegisterAction() {
    return new ActionLoginToRegister();
  }

  @NonNull
  public static NavDirections toForgetPasswordAction() {
    return new ActionOnlyNavDirections(R.id.action_accountLoginFragment_to_accountForgetPasswordFragment);
  }

  public static class ActionLoginToRegister implements NavDirections {
    /**
     * Raw map of the explicitly set arguments; the presence of the protocol_agree key is tested
     * separately from its value.
     */
    public final HashMap arguments = new HashMap();

    public ActionLoginToRegister() {
    }

    @NonNull
    public ActionLoginToRegister setProtocolAgree(boolean protocolAgree) {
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
        // A flag that was never set is written as true, so only an explicit
        // setProtocolAgree(false) sends false.
        __outBundle.putBoolean("protocol_agree", true);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getProtocolAgree() {
      // No default is applied: with the key absent, get returns null and the unboxing cast throws
      // NullPointerException, and equals, hashCode and toString call this too.
      return (boolean) arguments.get("protocol_agree");
    }

    @Override
    public int getActionId() {
      return R.id.action_accountLoginFragment_to_accountRegisterFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginToRegister that = (ActionLoginToRegister) object;
      // Key presence is compared first, so an instance set to true and one never set are unequal
      // even though both produce the same Bundle.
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
      // The flag is folded in first and then the action ID: true gives 31 * (31 + 1) + actionId,
      // that is 992 + actionId, and false gives 961 + actionId.
      result = 31 * result + (getProtocolAgree() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountLoginFragmentToAccountRegisterFragment(actionId=" + getActionId() + "){"
          + "protocolAgree=" + getProtocolAgree()
          + "}";
    }
  }
}
