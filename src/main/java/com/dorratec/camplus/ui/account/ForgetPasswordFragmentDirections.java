/*
 * Supplies the NavDirections objects for two navigation actions, each made by a static factory and
 * handed to a navigation controller. One factory returns a library ActionOnlyNavDirections that
 * carries only its action ID and no arguments. The other returns a mutable
 * ActionForgetPasswordToRegister whose one boolean argument, protocol_agree, is set through a
 * chained setter and copied into a Bundle by getArguments, which sends true when the flag was
 * never set.
 */
package com.dorratec.camplus.ui.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratec.camplus.R;

import java.util.HashMap;

public class ForgetPasswordFragmentDirections {
  @NonNull
  public static ActionForgetPasswordToRegister toRegisterAction() {
    return new ActionForgetPasswordToRegister();
  }

  @NonNull
  public static NavDirections toResetPasswordAction() {
    // ActionOnlyNavDirections is enough here because this action passes no arguments, so its
    // Bundle stays empty.
    return new ActionOnlyNavDirections(R.id.action_accountForgetPasswordFragment_to_accountResetPasswordFragment);
  }

  public static class ActionForgetPasswordToRegister implements NavDirections {
    /**
     * Holds only the arguments that were set explicitly; whether the key is present, not just its
     * value, decides both the Bundle default and equality.
     */
    public final HashMap arguments = new HashMap();

    public ActionForgetPasswordToRegister() {
    }

    @NonNull
    public ActionForgetPasswordToRegister setProtocolAgree(boolean protocolAgree) {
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
        // An unset flag goes out as true, so a caller that wants false must call
        // setProtocolAgree(false) before navigating.
        __outBundle.putBoolean("protocol_agree", true);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getProtocolAgree() {
      // Unlike getArguments this has no default: before setProtocolAgree runs, get returns null
      // and unboxing it throws NullPointerException.
      return (boolean) arguments.get("protocol_agree");
    }

    @Override
    public int getActionId() {
      return R.id.action_accountForgetPasswordFragment_to_accountRegisterFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionForgetPasswordToRegister that = (ActionForgetPasswordToRegister) object;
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
      result = 31 * result + (getProtocolAgree() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountForgetPasswordFragmentToAccountRegisterFragment(actionId=" + getActionId() + "){"
          + "protocolAgree=" + getProtocolAgree()
          + "}";
    }
  }
}
