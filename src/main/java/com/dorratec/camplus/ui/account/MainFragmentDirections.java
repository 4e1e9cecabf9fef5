/*
 * Supplies the NavDirections for the two actions out of this screen, each through a static factory
 * that returns a fresh, mutable direction object. Both classes have the same shape and differ only
 * in the action ID they return: each keeps an optional boolean protocol_agree in a map, sets it
 * through a chained setter, and writes it to a Bundle in getArguments, using true when it was
 * never set. Because equals compares getClass, an ActionMainToLogin never equals an
 * ActionMainToRegister, even when both hold the same flag.
 */
package com.dorratec.camplus.ui.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorratec.camplus.R;

import java.util.HashMap;

public class MainFragmentDirections {
  @NonNull
  public static ActionMainToLogin toLoginAction() {
    // Each call returns a new instance, so setting the flag on one result does not affect later
    // calls.
    return new ActionMainToLogin();
  }

  @NonNull
  public static ActionMainToRegister toRegisterAction() {
    return new ActionMainToRegister();
  }

  public static class ActionMainToLogin implements NavDirections {
    /**
     * Raw map of the explicitly set arguments; the presence of the key, apart from its value,
     * affects both getArguments and equals.
     */
    public final HashMap arguments = new HashMap();

    public ActionMainToLogin() {
    }

    @NonNull
    public ActionMainToLogin setProtocolAgree(boolean protocolAgree) {
      // The boolean is autoboxed into the map, and the builder returns itself so calls can be
      // chained.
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
        // With no value set the Bundle still carries protocol_agree, as true; for example
        // toLoginAction() alone navigates with true.
        __outBundle.putBoolean("protocol_agree", true);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getProtocolAgree() {
      // Has no default: if setProtocolAgree was never called, get returns null and unboxing it
      // throws NullPointerException.
      return (boolean) arguments.get("protocol_agree");
    }

    @Override
    public int getActionId() {
      return R.id.action_accountMainFragment_to_accountLoginFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainToLogin that = (ActionMainToLogin) object;
      // Checking key presence first keeps an unset instance from equalling one set explicitly to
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
      // With the flag true the result is 31 * 32 + actionId = 992 + actionId; with it false, 961 +
      // actionId.
      result = 31 * result + (getProtocolAgree() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the flag through getProtocolAgree, so it carries the same need for the flag to be
      // set first.
      return "ActionAccountMainFragmentToAccountLoginFragment(actionId=" + getActionId() + "){"
          + "protocolAgree=" + getProtocolAgree()
          + "}";
    }
  }

  public static class ActionMainToRegister implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionMainToRegister() {
    }

    @NonNull
    public ActionMainToRegister setProtocolAgree(boolean protocolAgree) {
      // This setter is separate from the one in ActionMainToLogin; the two classes share no state.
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
        // The same true default applies here, so toRegisterAction() without a setter call
        // navigates with protocol_agree true.
        __outBundle.putBoolean("protocol_agree", true);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getProtocolAgree() {
      // Unboxes the stored Boolean; with the key absent this throws NullPointerException, and
      // equals, hashCode and toString all call it.
      return (boolean) arguments.get("protocol_agree");
    }

    @Override
    public int getActionId() {
      return R.id.action_accountMainFragment_to_accountRegisterFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainToRegister that = (ActionMainToRegister) object;
      // Presence of the key must match on both sides before the values are compared.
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
      // Folds the flag and then the action ID; true gives 992 + actionId and false gives 961 +
      // actionId.
      result = 31 * result + (getProtocolAgree() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountMainFragmentToAccountRegisterFragment(actionId=" + getActionId() + "){"
          + "protocolAgree=" + getProtocolAgree()
          + "}";
    }
  }
}
