/*
 * Resolves data-binding classes for this module's fifteen tagged layouts. getDataBinder turns an
 * R.layout id into a local constant from 1 to 15 through LAYOUT_IDS, then requires the root view's
 * tag to equal "layout/<name>_0" before building the binding. getLayoutId does the reverse: it
 * maps a tag to an R.layout id through LayoutTagMap. convertBrIdToString maps binding-variable
 * indexes to names through BrNames. collectDependencies returns mappers from five other packages
 * so the caller can consult them as well. The constants, the two maps and the switch cases must
 * stay in step: a layout added to one of them but not the others is either returned as null or
 * rejected as a bad tag.
 */
package com.dorratec.accountui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityAccountCancellationBinding;
import databinding.BaseStatusViewBinding;
import databinding.FragmentAccountCancellationBinding;
import databinding.MeAccountGetCodeFragBinding;
import databinding.MeAccountLoginFragBinding;
import databinding.MeAccountLoginQuickFragBinding;
import databinding.MeAccountMainFragBinding;
import databinding.MeAccountSelfLoginDialogBinding;
import databinding.MeAcoountSetPassFragBinding;
import databinding.SetPrivateBindFragBinding;
import databinding.SetPrivateBindSuccessFragBinding;
import databinding.SetPrivateBindThirdFragBinding;
import databinding.SetPrivateChooseModifyPassBinding;
import databinding.SetPrivateGetCodeFragBinding;
import databinding.SetPrivateSetNewPassFragBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data Binder mapper from layout IDs to layout Binder classes.
 * 标签到布局ID的映射见 {@link LayoutTagMap}
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not this module's layout". A new constant must therefore be
   * positive and distinct.
   */
  public static final int LAYOUT_ACTIVITY_ACCOUNT_CANCELLATION = 1;

  public static final int LAYOUT_BASE_STATUS_VIEW = 2;

  public static final int LAYOUT_FRAGMENT_ACCOUNT_CANCELLATION = 3;

  public static final int LAYOUT_ME_ACCOUNT_GET_CODE_FRAG = 4;

  public static final int LAYOUT_ME_ACCOUNT_LOGIN_FRAG = 5;

  public static final int LAYOUT_ME_ACCOUNT_LOGIN_QUICK_FRAG = 6;

  public static final int LAYOUT_ME_ACCOUNT_MAIN_FRAG = 7;

  public static final int LAYOUT_ME_ACCOUNT_SELF_LOGIN_DIALOG = 8;

  public static final int LAYOUT_ME_ACOOUNT_SET_PASS_FRAG = 9;

  public static final int LAYOUT_SET_PRIVATE_BIND_FRAG = 10;

  public static final int LAYOUT_SET_PRIVATE_BIND_SUCCESS_FRAG = 11;

  public static final int LAYOUT_SET_PRIVATE_BIND_THIRD_FRAG = 12;

  public static final int LAYOUT_SET_PRIVATE_CHOOSE_MODIFY_PASS = 13;

  public static final int LAYOUT_SET_PRIVATE_GET_CODE_FRAG = 14;

  public static final int LAYOUT_SET_PRIVATE_SET_NEW_PASS_FRAG = 15;

  /**
   * Only layouts with a binding class are entered here. For example, R.layout.me_account_act is
   * not a key, so get returns 0 and getDataBinder returns null for it.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(15);

  static {
    LAYOUT_IDS.put(R.layout.activity_account_cancellation, LAYOUT_ACTIVITY_ACCOUNT_CANCELLATION);
    LAYOUT_IDS.put(R.layout.base_status_view, LAYOUT_BASE_STATUS_VIEW);
    LAYOUT_IDS.put(R.layout.fragment_account_cancellation, LAYOUT_FRAGMENT_ACCOUNT_CANCELLATION);
    LAYOUT_IDS.put(R.layout.me_account_get_code_frag, LAYOUT_ME_ACCOUNT_GET_CODE_FRAG);
    LAYOUT_IDS.put(R.layout.me_account_login_frag, LAYOUT_ME_ACCOUNT_LOGIN_FRAG);
    LAYOUT_IDS.put(R.layout.me_account_login_quick_frag, LAYOUT_ME_ACCOUNT_LOGIN_QUICK_FRAG);
    LAYOUT_IDS.put(R.layout.me_account_main_frag, LAYOUT_ME_ACCOUNT_MAIN_FRAG);
    LAYOUT_IDS.put(R.layout.me_account_self_login_dialog, LAYOUT_ME_ACCOUNT_SELF_LOGIN_DIALOG);
    LAYOUT_IDS.put(R.layout.me_acoount_set_pass_frag, LAYOUT_ME_ACOOUNT_SET_PASS_FRAG);
    LAYOUT_IDS.put(R.layout.set_private_bind_frag, LAYOUT_SET_PRIVATE_BIND_FRAG);
    LAYOUT_IDS.put(R.layout.set_private_bind_success_frag, LAYOUT_SET_PRIVATE_BIND_SUCCESS_FRAG);
    LAYOUT_IDS.put(R.layout.set_private_bind_third_frag, LAYOUT_SET_PRIVATE_BIND_THIRD_FRAG);
    LAYOUT_IDS.put(R.layout.set_private_choose_modify_pass, LAYOUT_SET_PRIVATE_CHOOSE_MODIFY_PASS);
    LAYOUT_IDS.put(R.layout.set_private_get_code_frag, LAYOUT_SET_PRIVATE_GET_CODE_FRAG);
    LAYOUT_IDS.put(R.layout.set_private_set_new_pass_frag, LAYOUT_SET_PRIVATE_SET_NEW_PASS_FRAG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: R.layout.base_status_view (2131558445) looks up to 2. The view's tag must
    // then equal "layout/base_status_view_0" for a BaseStatusViewBinding to be returned.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Ids from other modules fall through to the null return at the end, not to an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout this module knows but whose root view has no tag is an error here. It is not
        // treated as a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_ACCOUNT_CANCELLATION: {
          // equals is called on the literal, so a tag of any type can be compared. A non-String
          // tag, or one with a different suffix such as "_1", falls through to the
          // IllegalArgumentException.
          if("layout/activity_account_cancellation_0".equals(tag)) {
            return new ActivityAccountCancellationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_cancellation is invalid. Received: " + tag);
        }
        case  LAYOUT_BASE_STATUS_VIEW: {
          if("layout/base_status_view_0".equals(tag)) {
            return new BaseStatusViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_status_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ACCOUNT_CANCELLATION: {
          if("layout/fragment_account_cancellation_0".equals(tag)) {
            return new FragmentAccountCancellationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_cancellation is invalid. Received: " + tag);
        }
        case  LAYOUT_ME_ACCOUNT_GET_CODE_FRAG: {
          if("layout/me_account_get_code_frag_0".equals(tag)) {
            return new MeAccountGetCodeFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for me_account_get_code_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_ME_ACCOUNT_LOGIN_FRAG: {
          if("layout/me_account_login_frag_0".equals(tag)) {
            return new MeAccountLoginFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for me_account_login_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_ME_ACCOUNT_LOGIN_QUICK_FRAG: {
          if("layout/me_account_login_quick_frag_0".equals(tag)) {
            return new MeAccountLoginQuickFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for me_account_login_quick_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_ME_ACCOUNT_MAIN_FRAG: {
          if("layout/me_account_main_frag_0".equals(tag)) {
            return new MeAccountMainFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for me_account_main_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_ME_ACCOUNT_SELF_LOGIN_DIALOG: {
          if("layout/me_account_self_login_dialog_0".equals(tag)) {
            return new MeAccountSelfLoginDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for me_account_self_login_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ME_ACOOUNT_SET_PASS_FRAG: {
          if("layout/me_acoount_set_pass_frag_0".equals(tag)) {
            return new MeAcoountSetPassFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for me_acoount_set_pass_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SET_PRIVATE_BIND_FRAG: {
          if("layout/set_private_bind_frag_0".equals(tag)) {
            return new SetPrivateBindFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for set_private_bind_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SET_PRIVATE_BIND_SUCCESS_FRAG: {
          if("layout/set_private_bind_success_frag_0".equals(tag)) {
            return new SetPrivateBindSuccessFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for set_private_bind_success_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SET_PRIVATE_BIND_THIRD_FRAG: {
          if("layout/set_private_bind_third_frag_0".equals(tag)) {
            return new SetPrivateBindThirdFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for set_private_bind_third_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SET_PRIVATE_CHOOSE_MODIFY_PASS: {
          if("layout/set_private_choose_modify_pass_0".equals(tag)) {
            return new SetPrivateChooseModifyPassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for set_private_choose_modify_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_SET_PRIVATE_GET_CODE_FRAG: {
          if("layout/set_private_get_code_frag_0".equals(tag)) {
            return new SetPrivateGetCodeFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for set_private_get_code_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SET_PRIVATE_SET_NEW_PASS_FRAG: {
          if("layout/set_private_set_new_pass_frag_0".equals(tag)) {
            return new SetPrivateSetNewPassFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for set_private_set_new_pass_frag is invalid. Received: " + tag);
        }
        // Reached only if LAYOUT_IDS holds a value that has no case above. The method then returns
        // null.
        default:
          break;
      }
    }
    // Null means "not resolved here", so layouts outside LAYOUT_IDS produce null rather than an
    // exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null tag on a known layout throws, just as in the
      // single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so every call that gets past the tag check returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0, the same "unknown" value used for a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // Worked example: "layout/me_account_main_frag_0" gives R.layout.me_account_main_frag, which
    // is 2131558582. Any unlisted tag gives null here and 0 from the method.
    Integer tmpVal = LayoutTagMap.LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an index outside 0–23, so an unknown id yields null, not an
    // exception.
    return BrNames.BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below. The list is rebuilt on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorratec.accountcore.DataBinderMapperImpl());
    result.add(new com.dorratec.accountcoreui.DataBinderMapperImpl());
    result.add(new com.dorratec.component.DataBinderMapperImpl());
    result.add(new com.dorratec.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * The inverse of the tag checks in getDataBinder. Each key must equal the literal tested in the
   * matching switch case, or getLayoutId and getDataBinder will disagree about which tags are
   * valid.
   */
  public static class LayoutTagMap {
    /**
     * Fifteen entries, one for each local layout constant. The values are R.layout ids, not the
     * local constants 1–15.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>(15);

    static {
      LAYOUT_IDS_BY_TAG.put("layout/activity_account_cancellation_0", R.layout.activity_account_cancellation);
      LAYOUT_IDS_BY_TAG.put("layout/base_status_view_0", R.layout.base_status_view);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_account_cancellation_0", R.layout.fragment_account_cancellation);
      LAYOUT_IDS_BY_TAG.put("layout/me_account_get_code_frag_0", R.layout.me_account_get_code_frag);
      LAYOUT_IDS_BY_TAG.put("layout/me_account_login_frag_0", R.layout.me_account_login_frag);
      LAYOUT_IDS_BY_TAG.put("layout/me_account_login_quick_frag_0", R.layout.me_account_login_quick_frag);
      LAYOUT_IDS_BY_TAG.put("layout/me_account_main_frag_0", R.layout.me_account_main_frag);
      LAYOUT_IDS_BY_TAG.put("layout/me_account_self_login_dialog_0", R.layout.me_account_self_login_dialog);
      LAYOUT_IDS_BY_TAG.put("layout/me_acoount_set_pass_frag_0", R.layout.me_acoount_set_pass_frag);
      LAYOUT_IDS_BY_TAG.put("layout/set_private_bind_frag_0", R.layout.set_private_bind_frag);
      LAYOUT_IDS_BY_TAG.put("layout/set_private_bind_success_frag_0", R.layout.set_private_bind_success_frag);
      LAYOUT_IDS_BY_TAG.put("layout/set_private_bind_third_frag_0", R.layout.set_private_bind_third_frag);
      LAYOUT_IDS_BY_TAG.put("layout/set_private_choose_modify_pass_0", R.layout.set_private_choose_modify_pass);
      LAYOUT_IDS_BY_TAG.put("layout/set_private_get_code_frag_0", R.layout.set_private_get_code_frag);
      LAYOUT_IDS_BY_TAG.put("layout/set_private_set_new_pass_frag_0", R.layout.set_private_set_new_pass_frag);
    }
  }

  public static class BrNames {
    /**
     * Indexes 0–23 are contiguous and fill the stated capacity of 24. Index 0 is "_all"; for
     * example, convertBrIdToString(23) returns "viewModel".
     */
    public static final SparseArray<String> BR_NAMES = new SparseArray<>(24);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "arrowDown");
      BR_NAMES.put(2, "arrowLeft");
      BR_NAMES.put(3, "arrowRight");
      BR_NAMES.put(4, "arrowUp");
      BR_NAMES.put(5, "click");
      BR_NAMES.put(6, "clickProxy");
      BR_NAMES.put(7, "darkMode");
      BR_NAMES.put(8, "direction");
      BR_NAMES.put(9, "emptyImage");
      BR_NAMES.put(10, "errorImage");
      BR_NAMES.put(11, "head");
      BR_NAMES.put(12, "index");
      BR_NAMES.put(13, "info");
      BR_NAMES.put(14, "isBlack");
      BR_NAMES.put(15, "isBlackBg");
      BR_NAMES.put(16, "isCami");
      BR_NAMES.put(17, "itemInfo");
      BR_NAMES.put(18, "model");
      BR_NAMES.put(19, "position");
      BR_NAMES.put(20, "showButtonIfError");
      BR_NAMES.put(21, "tintColor");
      BR_NAMES.put(22, "viewClickable");
      BR_NAMES.put(23, "viewModel");
    }
  }
}
