/*
 * Turns a layout resource id plus an inflated root view into the matching data-binding object, and
 * answers the reverse lookups the data-binding runtime asks a mapper for. A layout id is first
 * mapped through layoutIdToInternalId to a dense internal number from 1 to 104. getDataBinder uses
 * that number to pick one of three range methods. The chosen method checks the root view's tag
 * string and constructs the binding class tied to that exact tag, choosing a second class where a
 * "layout-land/" tag exists. InnerLayoutIdLookup maps tag strings back to resource ids,
 * InnerBrLookup maps binding-variable ids to their names, and all three tables are static, filled
 * once during class initialisation and only read by the methods.
 */
package com.dorratec.camplus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AccountFragmentBinding;
import app.databinding.AccountLoginBinding;
import app.databinding.AccountRegisterBinding2;
import app.databinding.AccountSetPasswordFragmentBinding;
import app.databinding.ActivityAccountManagerBindingImpl;
import app.databinding.ActivitySetupBinding;
import app.databinding.AdjustDimensionGrayBinding;
import app.databinding.AgreePrivacyBinding;
import app.databinding.AgreePrivateDialogBinding;
import app.databinding.AgreementBinding2;
import app.databinding.AlbumDetailBinding;
import app.databinding.AlbumDetailLandBinding;
import app.databinding.AlbumItemBinding2;
import app.databinding.AlbumListBindingImpl;
import app.databinding.AlbumListBindingImpl2;
import app.databinding.AlbumPlayFragmentBinding;
import app.databinding.AlbumPlayerItemBinding;
import app.databinding.AppInfoBinding;
import app.databinding.AppInfoBinding2;
import app.databinding.AudioDetailBinding;
import app.databinding.BaseMultiListBinding;
import app.databinding.CacheFragmentBinding;
import app.databinding.CameraBottomItemBinding;
import app.databinding.CameraBottomItemBinding2;
import app.databinding.CameraBottomItemSwitchBinding;
import app.databinding.CameraDataFragmentBinding;
import app.databinding.CameraFpsDialogBinding;
import app.databinding.CameraFpsItemBinding;
import app.databinding.CameraGuideDialogBinding;
import app.databinding.CameraItemMonochromeBinding;
import app.databinding.CameraLineDialogBinding;
import app.databinding.CameraLineItemBinding;
import app.databinding.CameraLineTabBinding;
import app.databinding.CameraOrientationRuleItemBinding;
import app.databinding.CameraOssLayoutBinding;
import app.databinding.CameraParamItemBinding;
import app.databinding.CameraParamsDialogBinding;
import app.databinding.CameraParamsItemBinding;
import app.databinding.CameraPopDialogBinding;
import app.databinding.CameraPopupAdvertisementBinding;
import app.databinding.CameraPortBinding;
import app.databinding.CameraRuleViewDialogBinding;
import app.databinding.CameraRvDialogBinding;
import app.databinding.CameraSettingBinding2;
import app.databinding.CameraSettingBinding3;
import app.databinding.CameraSwitchModeDialogBinding;
import app.databinding.ConnectionHelpDialogBinding;
import app.databinding.ConnectionWaitingDialogBinding;
import app.databinding.DialogAccountNavigationBinding;
import app.databinding.DialogAccountSelfLoginBinding;
import app.databinding.DialogCameraParamsBinding;
import app.databinding.DialogCameraParamsGrayBinding;
import app.databinding.DialogDeviceConnectBinding;
import app.databinding.DialogPrimeActivateBinding;
import app.databinding.DialogScreenMonitoringLandBinding;
import app.databinding.DialogServiceTermsChangedBinding;
import app.databinding.DimensionAdjustBinding2;
import app.databinding.FeedbackActivityBinding;
import app.databinding.FeedbackBinding;
import app.databinding.FeedbackChooseBinding;
import app.databinding.FeedbackDetailAddBinding2;
import app.databinding.FeedbackDetailAddItemBinding;
import app.databinding.FeedbackFragmentBinding;
import app.databinding.ForgetPasswordBinding;
import app.databinding.FragmentAgreePrivateBinding;
import app.databinding.FragmentCameraBinding;
import app.databinding.FragmentDeviceSettingBinding;
import app.databinding.FragmentFeedbackEditAddBinding;
import app.databinding.FragmentFeedbackEditBinding2;
import app.databinding.FragmentPopupAdvertisementAuestionnaireResultBinding;
import app.databinding.FragmentPopupAdvertisementQuestionnaireBinding;
import app.databinding.GuideItemBinding;
import app.databinding.HelpUsingBinding;
import app.databinding.HintItemBinding;
import app.databinding.ItemBinding;
import app.databinding.ItemCameraParamsGrayBinding;
import app.databinding.ItemDeviceBinding;
import app.databinding.ItemLutParamsBinding;
import app.databinding.ItemLutTypeBinding;
import app.databinding.KeyBinding;
import app.databinding.LoadMoreViewBinding;
import app.databinding.LutDialogBinding;
import app.databinding.MeFeedbackDetailFragBinding;
import app.databinding.MeFeedbackItemBinding;
import app.databinding.MeFragmentBinding;
import app.databinding.PageListBinding;
import app.databinding.PopupAdvertisementQuestionnaireBinding;
import app.databinding.PrimeToPayDialogBinding;
import app.databinding.ProfileBinding2;
import app.databinding.RecycleItemBannerBinding2;
import app.databinding.ResetPasswordFragmentBinding;
import app.databinding.RvSeekBarDialogBinding;
import app.databinding.ScreenMonitoringDialogBinding;
import app.databinding.SettingLandBinding;
import app.databinding.SimpleCommonDialogBinding;
import app.databinding.SimpleLineViewBinding;
import app.databinding.SimpleWebViewBinding2;
import app.databinding.SplashAdBinding;
import app.databinding.SplashBinding2;
import app.databinding.TitleBarBinding;
import app.databinding.UpdateDialogBinding2;
import app.databinding.VideoDetailBinding;
import app.databinding.ViewStatusBinding;
import app.databinding.AdBannerBinding;
import app.databinding.AdPopupBinding;
import app.databinding.AutoModeBindingImpl;
import app.databinding.BleDeviceConnectBinding;
import app.databinding.CameraBleStatusBinding;
import app.databinding.CameraControlBindingImpl;
import app.databinding.CameraDataBinding;
import app.databinding.CameraFocusBinding;
import app.databinding.CameraFocusItemBinding;
import app.databinding.CameraFocusSettingsBinding;
import app.databinding.CameraItemBinding;
import app.databinding.CameraLinesBinding;
import app.databinding.CameraMainBinding;
import app.databinding.CameraMenuBinding;
import app.databinding.CameraModeItemBinding;
import app.databinding.CameraOptionItemBinding;
import app.databinding.CameraOverlayBinding;
import app.databinding.CameraParamBinding2;
import app.databinding.CameraParamsBinding;
import app.databinding.CameraVolumeBinding;
import app.databinding.CommonDialogBinding;
import app.databinding.ConnectionHelpBinding;
import app.databinding.ConstraintRootBinding;
import app.databinding.DeviceInfoBinding;
import app.databinding.DeviceStatusBinding;
import app.databinding.DimensionAdjustBinding3;
import app.databinding.ErrorLayoutBinding;
import app.databinding.FeedbackChooseBinding2;
import app.databinding.FeedbackExtrasBindingImpl;
import app.databinding.ForgetPasswordBinding2;
import app.databinding.FpsUseCaseBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentContainerBinding2;
import app.databinding.FrameLayoutBinding;
import app.databinding.FrameTextBinding;
import app.databinding.HintLayoutBinding;
import app.databinding.ItemCameraConfigBinding;
import app.databinding.ItemFeedbackImageBindingImpl;
import app.databinding.LoadingDialogBinding;
import app.databinding.LoadingMessageBinding;
import app.databinding.LoginBinding;
import app.databinding.LutDialogBinding2;
import app.databinding.LutItemBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MainBinding;
import app.databinding.NavHostBinding;
import app.databinding.ParamsFocusBindingImpl;
import app.databinding.ParamsItemBinding;
import app.databinding.PrimeActivateBinding;
import app.databinding.RecyclerTitleBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.ResolutionPanelBinding;
import app.databinding.RightTextBinding;
import app.databinding.RuleDividerBindingImpl;
import app.databinding.RuleSwitchBinding;
import app.databinding.RuleViewContainerBinding;
import app.databinding.ScreenMonitoringBinding;
import app.databinding.SeekBarDialogBinding;
import app.databinding.SelectedColorItemBinding;
import app.databinding.SetPasswordBinding;
import app.databinding.SimpleLineInfoBinding;
import app.databinding.TermsBinding;
import app.databinding.TimeRangeItemBinding;
import app.databinding.TintDirectionBinding;
import app.databinding.TitleBarContainerBinding;
import app.databinding.TitleBinding;
import app.databinding.TrackingLayoutBindingImpl;
import app.databinding.VideoAudioDetailBinding;
import app.databinding.VideoPlayerControlBinding;
import app.databinding.WebViewPageBinding;

/**
 * Subclass of the androidx DataBinderMapper, so each overridden method has to keep that base
 * class's contract: a null binding or a 0 layout id means "not handled here", and a wrong tag on a
 * handled layout is an error. The class keeps no instance state; every instance shares the static
 * tables, so creating several mappers costs only the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "layout not registered here". The 104 constants run from 1 to 104
   * with no gaps, numbered in alphabetical order of the layout names. The (id - 1) / 50 split in
   * getDataBinder depends on that density: each method handles one contiguous block of numbers.
   */
  public static final int LAYOUT_ACTIVITY_ACCOUNT_MANAGER = 1;

  public static final int LAYOUT_ACTIVITY_AGREEMENT = 2;

  public static final int LAYOUT_ACTIVITY_FEEDBACK = 3;

  public static final int LAYOUT_ACTIVITY_HELP_USING = 4;

  public static final int LAYOUT_ACTIVITY_POPUP_ADVERTISEMENT_QUESTIONNAIRE = 5;

  /**
   * Numbers only shift if a layout is inserted before them alphabetically, so adding a layout can
   * renumber many constants. All three places that use them (the static block, getDataBinder's
   * grouping and the switch cases) must then agree again.
   */
  public static final int LAYOUT_ACTIVITY_SETUP = 6;

  public static final int LAYOUT_ACTIVITY_SIMPLE_WEBVIEW = 7;

  public static final int LAYOUT_ACTIVITY_SPLASH = 8;

  public static final int LAYOUT_BASE_FRAGMENT_WEBVIEW = 9;

  public static final int LAYOUT_BASE_LIST_FRAG = 10;

  public static final int LAYOUT_BASE_LOAD_EMPTY_VIEW = 11;

  public static final int LAYOUT_BASE_LOAD_MORE_VIEW = 12;

  public static final int LAYOUT_BASE_MULTI_LIST_VIEW = 13;

  /**
   * Every internal id needs a case in exactly one createBinding method, chosen by the range the id
   * falls in. A constant with no case makes that method fall through to its final return null even
   * though the tag is correct.
   */
  public static final int LAYOUT_CAMERA_AUXILIARY_LAYOUT = 14;

  public static final int LAYOUT_CAMERA_BOTTOM_ITEM = 15;

  public static final int LAYOUT_CAMERA_BOTTOM_ITEM_NO_ICON_TINT = 16;

  public static final int LAYOUT_CAMERA_BOTTOM_ITEM_SWITCH = 17;

  public static final int LAYOUT_CAMERA_FPS_DIALOG = 18;

  public static final int LAYOUT_CAMERA_FPS_ITEM = 19;

  public static final int LAYOUT_CAMERA_GUIDE_DIALOG = 20;

  public static final int LAYOUT_CAMERA_ITEM_MONOCHROME = 21;

  public static final int LAYOUT_CAMERA_LINE_DIALOG = 22;

  public static final int LAYOUT_CAMERA_LINE_ITEM = 23;

  public static final int LAYOUT_CAMERA_LINE_TAB = 24;

  public static final int LAYOUT_CAMERA_ORATATION_RULE_MIN_ITEM = 25;

  public static final int LAYOUT_CAMERA_OSS_LAYOUT = 26;

  public static final int LAYOUT_CAMERA_PARAM_ITEM_1 = 27;

  public static final int LAYOUT_CAMERA_PARAM_ITEM_2 = 28;

  public static final int LAYOUT_CAMERA_PARAM_LAYOUT = 29;

  /**
   * One of five layouts that ship a landscape variant. Its case accepts two tags,
   * "layout-land/camera_params_dialog_0" and "layout/camera_params_dialog_0", and builds a
   * different binding class for each, while the layout still needs only this single internal id.
   */
  public static final int LAYOUT_CAMERA_PARAMS_DIALOG = 30;

  public static final int LAYOUT_CAMERA_POP_DIALOG = 31;

  public static final int LAYOUT_CAMERA_RULE_VIEW_DIALOG = 32;

  public static final int LAYOUT_CAMERA_RV_DIALOG = 33;

  public static final int LAYOUT_CAMERA_RV_SB_DIALOG = 34;

  public static final int LAYOUT_CAMERA_SWTICH_MODE_DIALOG = 35;

  public static final int LAYOUT_DIALOG_ACCOUNT_NAVIGATION = 36;

  public static final int LAYOUT_DIALOG_ACCOUNT_SELF_LOGIN_DARK = 37;

  public static final int LAYOUT_DIALOG_AGREE_PRIVATE = 38;

  public static final int LAYOUT_DIALOG_CAMERA_PARAMS = 39;

  public static final int LAYOUT_DIALOG_CAMERA_PARAMS_GRAY = 40;

  public static final int LAYOUT_DIALOG_CONNECTION_HELP = 41;

  public static final int LAYOUT_DIALOG_CONNECTION_WAITING = 42;

  public static final int LAYOUT_DIALOG_DEVICE_CONNECT = 43;

  public static final int LAYOUT_DIALOG_LUT = 44;

  public static final int LAYOUT_DIALOG_PRIME_ACTIVATE = 45;

  public static final int LAYOUT_DIALOG_PRIME_TO_PAY = 46;

  public static final int LAYOUT_DIALOG_SCREEN_MONITORING = 47;

  /**
   * Despite the suffix, this is a layout of its own with its own resource id and a plain "layout/"
   * tag, not a landscape variant of dialog_screen_monitoring. Both names are therefore listed
   * separately in every table.
   */
  public static final int LAYOUT_DIALOG_SCREEN_MONITORING_LAND = 48;

  public static final int LAYOUT_DIALOG_SERVICE_TERMS_CHANGED = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0, so getDataBinder routes it to
   * createBinding1To50.
   */
  public static final int LAYOUT_FRAGMENT_ACCOUNT_FORGET_PASSWORD = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so it is routed to createBinding51To100.
   */
  public static final int LAYOUT_FRAGMENT_ACCOUNT_LOGIN = 51;

  public static final int LAYOUT_FRAGMENT_ACCOUNT_MAIN = 52;

  public static final int LAYOUT_FRAGMENT_ACCOUNT_REGISTER = 53;

  public static final int LAYOUT_FRAGMENT_ACCOUNT_RESET_PASSWORD = 54;

  public static final int LAYOUT_FRAGMENT_ACCOUNT_SET_PASSWORD = 55;

  /**
   * One of the layouts with a landscape variant: the case for this id accepts both the "layout/"
   * and the "layout-land/" tag and builds a different binding class for each.
   */
  public static final int LAYOUT_FRAGMENT_AGREE_PRIVATE = 56;

  public static final int LAYOUT_FRAGMENT_ALBUM_DETAIL = 57;

  public static final int LAYOUT_FRAGMENT_ALBUM_DETAIL_LAND = 58;

  /**
   * Landscape variant exists: two tags, two binding classes, one internal id.
   */
  public static final int LAYOUT_FRAGMENT_ALBUM_LIST = 59;

  public static final int LAYOUT_FRAGMENT_ALBUM_PLAY = 60;

  /**
   * Landscape variant exists: the case chooses between two binding classes by tag.
   */
  public static final int LAYOUT_FRAGMENT_APP_INFO = 61;

  public static final int LAYOUT_FRAGMENT_CACHE = 62;

  public static final int LAYOUT_FRAGMENT_CAMERA = 63;

  public static final int LAYOUT_FRAGMENT_CAMERA_DATA = 64;

  public static final int LAYOUT_FRAGMENT_CAMERA_POPUP_ADVERTISEMENT = 65;

  public static final int LAYOUT_FRAGMENT_CAMERA_PORT = 66;

  public static final int LAYOUT_FRAGMENT_CAMERA_SETTING = 67;

  public static final int LAYOUT_FRAGMENT_DEVICE_SETTING = 68;

  /**
   * Last of the five layouts with a landscape variant; its case picks a binding class from the
   * "layout/" or the "layout-land/" tag.
   */
  public static final int LAYOUT_FRAGMENT_FEEDBACK = 69;

  public static final int LAYOUT_FRAGMENT_FEEDBACK_EDIT = 70;

  public static final int LAYOUT_FRAGMENT_ME = 71;

  public static final int LAYOUT_FRAGMENT_POPUP_ADVERTISEMENT_AUESTIONNAIRE_RESULT = 72;

  public static final int LAYOUT_FRAGMENT_POPUP_ADVERTISEMENT_QUESTIONNAIRE = 73;

  public static final int LAYOUT_FRAGMENT_PROFILE = 74;

  public static final int LAYOUT_FRAGMENT_SETTING = 75;

  /**
   * Like dialog_screen_monitoring_land, this is a separately named layout with a "layout/" tag,
   * not a landscape folder variant.
   */
  public static final int LAYOUT_FRAGMENT_SETTING_LAND = 76;

  public static final int LAYOUT_FRAGMENT_SPLASH = 77;

  public static final int LAYOUT_ITEM_ALBUM = 78;

  public static final int LAYOUT_ITEM_ALBUM_PLAYER = 79;

  public static final int LAYOUT_ITEM_CAMERA_PARAMS = 80;

  public static final int LAYOUT_ITEM_CAMERA_PARAMS_GRAY = 81;

  public static final int LAYOUT_ITEM_DEVICE = 82;

  public static final int LAYOUT_ITEM_FEEDBACK_IMAGE = 83;

  public static final int LAYOUT_ITEM_LUT_PARAMS = 84;

  public static final int LAYOUT_ITEM_LUT_TYPE = 85;

  public static final int LAYOUT_KEY = 86;

  public static final int LAYOUT_LAYOUT_AUDIO_DETAIL = 87;

  public static final int LAYOUT_LAYOUT_TITLE = 88;

  public static final int LAYOUT_LAYOUT_VIDEO_DETAIL = 89;

  public static final int LAYOUT_ME_FEEDBACK_CHOOSE_POP = 90;

  public static final int LAYOUT_ME_FEEDBACK_DETAIL_ADD_FRAG = 91;

  public static final int LAYOUT_ME_FEEDBACK_DETAIL_ADD_ITEM = 92;

  public static final int LAYOUT_ME_FEEDBACK_DETAIL_FRAG = 93;

  public static final int LAYOUT_ME_FEEDBACK_EDIT_ADD_FRAG = 94;

  public static final int LAYOUT_ME_FEEDBACK_ITEM = 95;

  public static final int LAYOUT_RECYCLE_ITEM_BANNER = 96;

  public static final int LAYOUT_SIMPLE_COMMON_DIALOG = 97;

  public static final int LAYOUT_SIMPLE_LINE_VIEW = 98;

  public static final int LAYOUT_UPDATE_DIALOG = 99;

  /**
   * Last id of the second block: (100 - 1) / 50 = 1, still createBinding51To100.
   */
  public static final int LAYOUT_VIEW_ADJUST_DIMENSION = 100;

  /**
   * First id of the third block: (101 - 1) / 50 = 2, so it goes to createBinding101To104.
   */
  public static final int LAYOUT_VIEW_ADJUST_DIMENSION_GRAY = 101;

  public static final int LAYOUT_VIEW_GUIDE_PAGE = 102;

  public static final int LAYOUT_VIEW_HINT_ITEM = 103;

  /**
   * Highest id. It equals the SparseIntArray capacity below and the count of layout entries. A new
   * id 105 would compute (105 - 1) / 50 = 2 and land in createBinding101To104, which would need a
   * case for it.
   */
  public static final int LAYOUT_VIEW_STATUS = 104;

  /**
   * Keyed by R.layout resource id, valued by the internal constant. The initial capacity of 104
   * equals the number of puts in the static block, so filling it needs no growth. The field is
   * public and the SparseIntArray mutable; within this class only the static block writes to it.
   */
  public static final SparseIntArray layoutIdToInternalId = new SparseIntArray(104);

  static {
    // Runs once at class initialisation, before any getDataBinder call can read the table. Each
    // layout is put once even when it has a landscape variant, because an R.layout id is the same
    // for every configuration folder; the variant is only told apart later by the view's tag.
    layoutIdToInternalId.put(R.layout.activity_account_manager, LAYOUT_ACTIVITY_ACCOUNT_MANAGER);
    layoutIdToInternalId.put(R.layout.activity_agreement, LAYOUT_ACTIVITY_AGREEMENT);
    layoutIdToInternalId.put(R.layout.activity_feedback, LAYOUT_ACTIVITY_FEEDBACK);
    layoutIdToInternalId.put(R.layout.activity_help_using, LAYOUT_ACTIVITY_HELP_USING);
    layoutIdToInternalId.put(R.layout.activity_popup_advertisement_questionnaire, LAYOUT_ACTIVITY_POPUP_ADVERTISEMENT_QUESTIONNAIRE);
    layoutIdToInternalId.put(R.layout.activity_setup, LAYOUT_ACTIVITY_SETUP);
    layoutIdToInternalId.put(R.layout.activity_simple_webview, LAYOUT_ACTIVITY_SIMPLE_WEBVIEW);
    layoutIdToInternalId.put(R.layout.activity_splash, LAYOUT_ACTIVITY_SPLASH);
    layoutIdToInternalId.put(R.layout.base_fragment_webview, LAYOUT_BASE_FRAGMENT_WEBVIEW);
    layoutIdToInternalId.put(R.layout.base_list_frag, LAYOUT_BASE_LIST_FRAG);
    layoutIdToInternalId.put(R.layout.base_load_empty_view, LAYOUT_BASE_LOAD_EMPTY_VIEW);
    layoutIdToInternalId.put(R.layout.base_load_more_view, LAYOUT_BASE_LOAD_MORE_VIEW);
    layoutIdToInternalId.put(R.layout.base_multi_list_view, LAYOUT_BASE_MULTI_LIST_VIEW);
    // Keys are resource ids, so entry order here has no effect on lookups; only the pairing of
    // each R.layout id with its constant matters.
    layoutIdToInternalId.put(R.layout.camera_auxiliary_layout, LAYOUT_CAMERA_AUXILIARY_LAYOUT);
    layoutIdToInternalId.put(R.layout.camera_bottom_item, LAYOUT_CAMERA_BOTTOM_ITEM);
    layoutIdToInternalId.put(R.layout.camera_bottom_item_no_icon_tint, LAYOUT_CAMERA_BOTTOM_ITEM_NO_ICON_TINT);
    layoutIdToInternalId.put(R.layout.camera_bottom_item_switch, LAYOUT_CAMERA_BOTTOM_ITEM_SWITCH);
    layoutIdToInternalId.put(R.layout.camera_fps_dialog, LAYOUT_CAMERA_FPS_DIALOG);
    layoutIdToInternalId.put(R.layout.camera_fps_item, LAYOUT_CAMERA_FPS_ITEM);
    layoutIdToInternalId.put(R.layout.camera_guide_dialog, LAYOUT_CAMERA_GUIDE_DIALOG);
    layoutIdToInternalId.put(R.layout.camera_item_monochrome, LAYOUT_CAMERA_ITEM_MONOCHROME);
    layoutIdToInternalId.put(R.layout.camera_line_dialog, LAYOUT_CAMERA_LINE_DIALOG);
    layoutIdToInternalId.put(R.layout.camera_line_item, LAYOUT_CAMERA_LINE_ITEM);
    layoutIdToInternalId.put(R.layout.camera_line_tab, LAYOUT_CAMERA_LINE_TAB);
    layoutIdToInternalId.put(R.layout.camera_oratation_rule_min_item, LAYOUT_CAMERA_ORATATION_RULE_MIN_ITEM);
    layoutIdToInternalId.put(R.layout.camera_oss_layout, LAYOUT_CAMERA_OSS_LAYOUT);
    layoutIdToInternalId.put(R.layout.camera_param_item_1, LAYOUT_CAMERA_PARAM_ITEM_1);
    layoutIdToInternalId.put(R.layout.camera_param_item_2, LAYOUT_CAMERA_PARAM_ITEM_2);
    layoutIdToInternalId.put(R.layout.camera_param_layout, LAYOUT_CAMERA_PARAM_LAYOUT);
    // A single entry covers both the portrait and the landscape file of camera_params_dialog,
    // since both share R.layout.camera_params_dialog.
    layoutIdToInternalId.put(R.layout.camera_params_dialog, LAYOUT_CAMERA_PARAMS_DIALOG);
    layoutIdToInternalId.put(R.layout.camera_pop_dialog, LAYOUT_CAMERA_POP_DIALOG);
    layoutIdToInternalId.put(R.layout.camera_rule_view_dialog, LAYOUT_CAMERA_RULE_VIEW_DIALOG);
    layoutIdToInternalId.put(R.layout.camera_rv_dialog, LAYOUT_CAMERA_RV_DIALOG);
    layoutIdToInternalId.put(R.layout.camera_rv_sb_dialog, LAYOUT_CAMERA_RV_SB_DIALOG);
    layoutIdToInternalId.put(R.layout.camera_swtich_mode_dialog, LAYOUT_CAMERA_SWTICH_MODE_DIALOG);
    layoutIdToInternalId.put(R.layout.dialog_account_navigation, LAYOUT_DIALOG_ACCOUNT_NAVIGATION);
    layoutIdToInternalId.put(R.layout.dialog_account_self_login_dark, LAYOUT_DIALOG_ACCOUNT_SELF_LOGIN_DARK);
    layoutIdToInternalId.put(R.layout.dialog_agree_private, LAYOUT_DIALOG_AGREE_PRIVATE);
    layoutIdToInternalId.put(R.layout.dialog_camera_params, LAYOUT_DIALOG_CAMERA_PARAMS);
    layoutIdToInternalId.put(R.layout.dialog_camera_params_gray, LAYOUT_DIALOG_CAMERA_PARAMS_GRAY);
    layoutIdToInternalId.put(R.layout.dialog_connection_help, LAYOUT_DIALOG_CONNECTION_HELP);
    layoutIdToInternalId.put(R.layout.dialog_connection_waiting, LAYOUT_DIALOG_CONNECTION_WAITING);
    layoutIdToInternalId.put(R.layout.dialog_device_connect, LAYOUT_DIALOG_DEVICE_CONNECT);
    layoutIdToInternalId.put(R.layout.dialog_lut, LAYOUT_DIALOG_LUT);
    layoutIdToInternalId.put(R.layout.dialog_prime_activate, LAYOUT_DIALOG_PRIME_ACTIVATE);
    layoutIdToInternalId.put(R.layout.dialog_prime_to_pay, LAYOUT_DIALOG_PRIME_TO_PAY);
    layoutIdToInternalId.put(R.layout.dialog_screen_monitoring, LAYOUT_DIALOG_SCREEN_MONITORING);
    // Separate entry from dialog_screen_monitoring above: two different resource ids, two
    // different internal ids.
    layoutIdToInternalId.put(R.layout.dialog_screen_monitoring_land, LAYOUT_DIALOG_SCREEN_MONITORING_LAND);
    layoutIdToInternalId.put(R.layout.dialog_service_terms_changed, LAYOUT_DIALOG_SERVICE_TERMS_CHANGED);
    layoutIdToInternalId.put(R.layout.fragment_account_forget_password, LAYOUT_FRAGMENT_ACCOUNT_FORGET_PASSWORD);
    layoutIdToInternalId.put(R.layout.fragment_account_login, LAYOUT_FRAGMENT_ACCOUNT_LOGIN);
    layoutIdToInternalId.put(R.layout.fragment_account_main, LAYOUT_FRAGMENT_ACCOUNT_MAIN);
    layoutIdToInternalId.put(R.layout.fragment_account_register, LAYOUT_FRAGMENT_ACCOUNT_REGISTER);
    layoutIdToInternalId.put(R.layout.fragment_account_reset_password, LAYOUT_FRAGMENT_ACCOUNT_RESET_PASSWORD);
    layoutIdToInternalId.put(R.layout.fragment_account_set_password, LAYOUT_FRAGMENT_ACCOUNT_SET_PASSWORD);
    // Single entry for a layout with a landscape file; the tag check in createBinding51To100
    // chooses the binding class.
    layoutIdToInternalId.put(R.layout.fragment_agree_private, LAYOUT_FRAGMENT_AGREE_PRIVATE);
    layoutIdToInternalId.put(R.layout.fragment_album_detail, LAYOUT_FRAGMENT_ALBUM_DETAIL);
    layoutIdToInternalId.put(R.layout.fragment_album_detail_land, LAYOUT_FRAGMENT_ALBUM_DETAIL_LAND);
    layoutIdToInternalId.put(R.layout.fragment_album_list, LAYOUT_FRAGMENT_ALBUM_LIST);
    layoutIdToInternalId.put(R.layout.fragment_album_play, LAYOUT_FRAGMENT_ALBUM_PLAY);
    layoutIdToInternalId.put(R.layout.fragment_app_info, LAYOUT_FRAGMENT_APP_INFO);
    layoutIdToInternalId.put(R.layout.fragment_cache, LAYOUT_FRAGMENT_CACHE);
    layoutIdToInternalId.put(R.layout.fragment_camera, LAYOUT_FRAGMENT_CAMERA);
    layoutIdToInternalId.put(R.layout.fragment_camera_data, LAYOUT_FRAGMENT_CAMERA_DATA);
    layoutIdToInternalId.put(R.layout.fragment_camera_popup_advertisement, LAYOUT_FRAGMENT_CAMERA_POPUP_ADVERTISEMENT);
    layoutIdToInternalId.put(R.layout.fragment_camera_port, LAYOUT_FRAGMENT_CAMERA_PORT);
    layoutIdToInternalId.put(R.layout.fragment_camera_setting, LAYOUT_FRAGMENT_CAMERA_SETTING);
    layoutIdToInternalId.put(R.layout.fragment_device_setting, LAYOUT_FRAGMENT_DEVICE_SETTING);
    // Another layout whose portrait and landscape files share this one resource id.
    layoutIdToInternalId.put(R.layout.fragment_feedback, LAYOUT_FRAGMENT_FEEDBACK);
    layoutIdToInternalId.put(R.layout.fragment_feedback_edit, LAYOUT_FRAGMENT_FEEDBACK_EDIT);
    layoutIdToInternalId.put(R.layout.fragment_me, LAYOUT_FRAGMENT_ME);
    layoutIdToInternalId.put(R.layout.fragment_popup_advertisement_auestionnaire_result, LAYOUT_FRAGMENT_POPUP_ADVERTISEMENT_AUESTIONNAIRE_RESULT);
    layoutIdToInternalId.put(R.layout.fragment_popup_advertisement_questionnaire, LAYOUT_FRAGMENT_POPUP_ADVERTISEMENT_QUESTIONNAIRE);
    layoutIdToInternalId.put(R.layout.fragment_profile, LAYOUT_FRAGMENT_PROFILE);
    layoutIdToInternalId.put(R.layout.fragment_setting, LAYOUT_FRAGMENT_SETTING);
    layoutIdToInternalId.put(R.layout.fragment_setting_land, LAYOUT_FRAGMENT_SETTING_LAND);
    layoutIdToInternalId.put(R.layout.fragment_splash, LAYOUT_FRAGMENT_SPLASH);
    layoutIdToInternalId.put(R.layout.item_album, LAYOUT_ITEM_ALBUM);
    layoutIdToInternalId.put(R.layout.item_album_player, LAYOUT_ITEM_ALBUM_PLAYER);
    layoutIdToInternalId.put(R.layout.item_camera_params, LAYOUT_ITEM_CAMERA_PARAMS);
    layoutIdToInternalId.put(R.layout.item_camera_params_gray, LAYOUT_ITEM_CAMERA_PARAMS_GRAY);
    layoutIdToInternalId.put(R.layout.item_device, LAYOUT_ITEM_DEVICE);
    layoutIdToInternalId.put(R.layout.item_feedback_image, LAYOUT_ITEM_FEEDBACK_IMAGE);
    layoutIdToInternalId.put(R.layout.item_lut_params, LAYOUT_ITEM_LUT_PARAMS);
    layoutIdToInternalId.put(R.layout.item_lut_type, LAYOUT_ITEM_LUT_TYPE);
    layoutIdToInternalId.put(R.layout.key, LAYOUT_KEY);
    layoutIdToInternalId.put(R.layout.layout_audio_detail, LAYOUT_LAYOUT_AUDIO_DETAIL);
    layoutIdToInternalId.put(R.layout.layout_title, LAYOUT_LAYOUT_TITLE);
    layoutIdToInternalId.put(R.layout.layout_video_detail, LAYOUT_LAYOUT_VIDEO_DETAIL);
    layoutIdToInternalId.put(R.layout.me_feedback_choose_pop, LAYOUT_ME_FEEDBACK_CHOOSE_POP);
    layoutIdToInternalId.put(R.layout.me_feedback_detail_add_frag, LAYOUT_ME_FEEDBACK_DETAIL_ADD_FRAG);
    layoutIdToInternalId.put(R.layout.me_feedback_detail_add_item, LAYOUT_ME_FEEDBACK_DETAIL_ADD_ITEM);
    layoutIdToInternalId.put(R.layout.me_feedback_detail_frag, LAYOUT_ME_FEEDBACK_DETAIL_FRAG);
    layoutIdToInternalId.put(R.layout.me_feedback_edit_add_frag, LAYOUT_ME_FEEDBACK_EDIT_ADD_FRAG);
    layoutIdToInternalId.put(R.layout.me_feedback_item, LAYOUT_ME_FEEDBACK_ITEM);
    layoutIdToInternalId.put(R.layout.recycle_item_banner, LAYOUT_RECYCLE_ITEM_BANNER);
    layoutIdToInternalId.put(R.layout.simple_common_dialog, LAYOUT_SIMPLE_COMMON_DIALOG);
    layoutIdToInternalId.put(R.layout.simple_line_view, LAYOUT_SIMPLE_LINE_VIEW);
    layoutIdToInternalId.put(R.layout.update_dialog, LAYOUT_UPDATE_DIALOG);
    layoutIdToInternalId.put(R.layout.view_adjust_dimension, LAYOUT_VIEW_ADJUST_DIMENSION);
    layoutIdToInternalId.put(R.layout.view_adjust_dimension_gray, LAYOUT_VIEW_ADJUST_DIMENSION_GRAY);
    layoutIdToInternalId.put(R.layout.view_guide_page, LAYOUT_VIEW_GUIDE_PAGE);
    layoutIdToInternalId.put(R.layout.view_hint_item, LAYOUT_VIEW_HINT_ITEM);
    // Last put; after it the table holds exactly 104 pairs, one per constant.
    layoutIdToInternalId.put(R.layout.view_status, LAYOUT_VIEW_STATUS);
  }

  /**
   * Resolves the internal id, demands a non-null root-view tag for every layout registered here,
   * then delegates by range. It returns null for a layout id absent from the table. A tag that is
   * present but wrong does not return null: the range method throws IllegalArgumentException
   * instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id this class does not register yields 0 here, which is below every real internal
    // id, so the whole body is skipped and null is returned.
    int localizedLayoutId = layoutIdToInternalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so each range method compares the same object
      // against its expected strings.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException while a wrong tag raises
        // IllegalArgumentException in the range methods, so a handler catching only
        // IllegalArgumentException sees wrong tags but not missing ones.
        throw new RuntimeException("view must have a tag");
      }
      // The bindings are split into groups of 50 layouts, one method per group
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked cases: internal id 1 gives (1 - 1) / 50 = 0, id 63 gives 62 / 50 = 1, and id 104
      // gives 103 / 50 = 2. For ids 1 to 104 the index is always 0, 1 or 2, so one of the three
      // cases always matches.
      switch(methodIndex) {
        case 0: {
          return createBinding1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBinding51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBinding101To104(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the layout id is not registered here, because every registered id reaches
    // a case above that returns or throws.
    return null;
  }

  /**
   * Overload for a layout given as several root views. For ids in this table it never builds a
   * binding: it only checks that the first view has a tag and then returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of throwing
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not registered here.
    int localizedLayoutId = layoutIdToInternalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers of this overload always get null for
    // layouts in this class.
    return null;
  }

  /**
   * Lists the further mappers that the data-binding runtime should consult next to this one. A new
   * ArrayList with new mapper objects is built on each call, so a caller may change the returned
   * list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Mapper from androidx.databinding.library.baseAdapters. The next six adds are mappers from
    // other packages of the program, each also named DataBinderMapperImpl and so written fully
    // qualified to avoid clashing with this class's name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorratec.accountcore.DataBinderMapperImpl());
    result.add(new com.dorratec.accountcoreui.DataBinderMapperImpl());
    result.add(new com.dorratec.accountui.DataBinderMapperImpl());
    result.add(new com.dorratec.component.DataBinderMapperImpl());
    result.add(new com.dorratec.image.DataBinderMapperImpl());
    result.add(new com.dorratec.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the tag check: turns a tag string into an R.layout id, with 0 meaning unknown.
   * Android never issues 0 as a resource id, so 0 cannot be confused with a real layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept a null key and find nothing, so this branch only short-cuts to the
    // same 0 result.
    if (tag == null) {
      return 0;
    }
    // Worked case: both "layout/fragment_app_info_0" and "layout-land/fragment_app_info_0" return
    // R.layout.fragment_app_info, so the orientation is lost here and only the createBinding
    // methods can tell the two files apart.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing; returning tmpVal unboxed directly for an unknown tag
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding-variable id from InnerBrLookup. For example 75 yields "viewModel"
   * and 0 yields "_all". Any id outside 0 to 76, including negatives, yields null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call also triggers InnerBrLookup's static initialisation, which fills all 77
    // entries before the lookup runs.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Handles internal ids 1 to 50. The method is public, so it can be reached without
   * getDataBinder's null-tag check. A null tag then fails each equals test and ends in
   * IllegalArgumentException reading "Received: null", and an id outside 1 to 50 returns null.
   */
  public final ViewDataBinding createBinding1To50(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Each case follows the same pattern: the tag must equal the literal exactly, with the
      // layout name followed by "_0". Calling equals on the literal rather than on tag means a
      // null or non-String tag simply compares false instead of throwing.
      case  LAYOUT_ACTIVITY_ACCOUNT_MANAGER: {
        if("layout/activity_account_manager_0".equals(tag)) {
          return new ActivityAccountManagerBindingImpl(component, view);
        }
        // Reached when a view is inflated from one layout but passed with another layout's id, or
        // when its tag was replaced. The message includes the tag received, to show which layout
        // actually produced the view.
        throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_AGREEMENT: {
        if("layout/activity_agreement_0".equals(tag)) {
          return new AgreementBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_FEEDBACK: {
        if("layout/activity_feedback_0".equals(tag)) {
          return new NavHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_HELP_USING: {
        if("layout/activity_help_using_0".equals(tag)) {
          return new HelpUsingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_using is invalid. Received: " + tag);
      }
      // The class constructed is chosen only by this case; the layout and binding-class names are
      // not derived from each other anywhere in this code, so renaming either means editing this
      // case by hand.
      case  LAYOUT_ACTIVITY_POPUP_ADVERTISEMENT_QUESTIONNAIRE: {
        if("layout/activity_popup_advertisement_questionnaire_0".equals(tag)) {
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_popup_advertisement_questionnaire is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_SETUP: {
        if("layout/activity_setup_0".equals(tag)) {
          return new TitleBarContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_SIMPLE_WEBVIEW: {
        if("layout/activity_simple_webview_0".equals(tag)) {
          return new SimpleWebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_SPLASH: {
        if("layout/activity_splash_0".equals(tag)) {
          return new FragmentContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_BASE_FRAGMENT_WEBVIEW: {
        if("layout/base_fragment_webview_0".equals(tag)) {
          return new WebViewPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_BASE_LIST_FRAG: {
        if("layout/base_list_frag_0".equals(tag)) {
          return new PageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_list_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_BASE_LOAD_EMPTY_VIEW: {
        if("layout/base_load_empty_view_0".equals(tag)) {
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_load_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BASE_LOAD_MORE_VIEW: {
        if("layout/base_load_more_view_0".equals(tag)) {
          return new LoadMoreViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_load_more_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BASE_MULTI_LIST_VIEW: {
        if("layout/base_multi_list_view_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_multi_list_view is invalid. Received: " + tag);
      }
      // Constructors here take the component and the root view only; any binding setup happens
      // inside those classes, not in this mapper.
      case  LAYOUT_CAMERA_AUXILIARY_LAYOUT: {
        if("layout/camera_auxiliary_layout_0".equals(tag)) {
          return new TrackingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_auxiliary_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_BOTTOM_ITEM: {
        if("layout/camera_bottom_item_0".equals(tag)) {
          return new CameraOptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_bottom_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_BOTTOM_ITEM_NO_ICON_TINT: {
        if("layout/camera_bottom_item_no_icon_tint_0".equals(tag)) {
          return new CameraItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_bottom_item_no_icon_tint is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_BOTTOM_ITEM_SWITCH: {
        if("layout/camera_bottom_item_switch_0".equals(tag)) {
          return new CameraControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_bottom_item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_FPS_DIALOG: {
        if("layout/camera_fps_dialog_0".equals(tag)) {
          return new ResolutionPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_fps_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_FPS_ITEM: {
        if("layout/camera_fps_item_0".equals(tag)) {
          return new ItemCameraConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_fps_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_GUIDE_DIALOG: {
        if("layout/camera_guide_dialog_0".equals(tag)) {
          return new FrameTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_guide_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_ITEM_MONOCHROME: {
        if("layout/camera_item_monochrome_0".equals(tag)) {
          return new CameraOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_item_monochrome is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_LINE_DIALOG: {
        if("layout/camera_line_dialog_0".equals(tag)) {
          return new CameraLinesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_line_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_LINE_ITEM: {
        if("layout/camera_line_item_0".equals(tag)) {
          return new CameraFocusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_line_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_LINE_TAB: {
        if("layout/camera_line_tab_0".equals(tag)) {
          return new CameraFocusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_line_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_ORATATION_RULE_MIN_ITEM: {
        if("layout/camera_oratation_rule_min_item_0".equals(tag)) {
          return new FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_oratation_rule_min_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_OSS_LAYOUT: {
        if("layout/camera_oss_layout_0".equals(tag)) {
          return new CameraVolumeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_oss_layout is invalid. Received: " + tag);
      }
      // Like every case, it both validates and constructs: no binding is ever built for a tag that
      // fails to match.
      case  LAYOUT_CAMERA_PARAM_ITEM_1: {
        if("layout/camera_param_item_1_0".equals(tag)) {
          return new AutoModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_param_item_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_PARAM_ITEM_2: {
        if("layout/camera_param_item_2_0".equals(tag)) {
          return new FpsUseCaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_param_item_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_PARAM_LAYOUT: {
        if("layout/camera_param_layout_0".equals(tag)) {
          return new CameraParamBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_param_layout is invalid. Received: " + tag);
      }
      // Landscape and portrait tags are distinct strings, so at most one test can pass and their
      // order does not change the result. A view inflated from the landscape folder carries
      // "layout-land/camera_params_dialog_0" and gets RuleSwitchBinding; the portrait file's tag
      // gets RuleDividerBindingImpl.
      case  LAYOUT_CAMERA_PARAMS_DIALOG: {
        if("layout-land/camera_params_dialog_0".equals(tag)) {
          return new RuleSwitchBinding(component, view);
        }
        if("layout/camera_params_dialog_0".equals(tag)) {
          return new RuleDividerBindingImpl(component, view);
        }
        // Reached only if the tag matches neither the landscape nor the portrait string.
        throw new IllegalArgumentException("The tag for camera_params_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_POP_DIALOG: {
        if("layout/camera_pop_dialog_0".equals(tag)) {
          return new TintDirectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_pop_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_RULE_VIEW_DIALOG: {
        if("layout/camera_rule_view_dialog_0".equals(tag)) {
          return new RuleViewContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_rule_view_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_RV_DIALOG: {
        if("layout/camera_rv_dialog_0".equals(tag)) {
          return new RecyclerTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_rv_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_RV_SB_DIALOG: {
        if("layout/camera_rv_sb_dialog_0".equals(tag)) {
          return new SeekBarDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_rv_sb_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERA_SWTICH_MODE_DIALOG: {
        if("layout/camera_swtich_mode_dialog_0".equals(tag)) {
          return new CameraModeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_swtich_mode_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_ACCOUNT_NAVIGATION: {
        if("layout/dialog_account_navigation_0".equals(tag)) {
          return new ConstraintRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_account_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_ACCOUNT_SELF_LOGIN_DARK: {
        if("layout/dialog_account_self_login_dark_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_account_self_login_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_AGREE_PRIVATE: {
        if("layout/dialog_agree_private_0".equals(tag)) {
          return new AgreePrivateDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agree_private is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_CAMERA_PARAMS: {
        if("layout/dialog_camera_params_0".equals(tag)) {
          return new DialogCameraParamsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_camera_params is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_CAMERA_PARAMS_GRAY: {
        if("layout/dialog_camera_params_gray_0".equals(tag)) {
          return new CameraParamsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_camera_params_gray is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_CONNECTION_HELP: {
        if("layout/dialog_connection_help_0".equals(tag)) {
          return new ConnectionHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_connection_help is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_CONNECTION_WAITING: {
        if("layout/dialog_connection_waiting_0".equals(tag)) {
          return new LoadingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_connection_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_DEVICE_CONNECT: {
        if("layout/dialog_device_connect_0".equals(tag)) {
          return new BleDeviceConnectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_device_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_LUT: {
        if("layout/dialog_lut_0".equals(tag)) {
          return new LutDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lut is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_PRIME_ACTIVATE: {
        if("layout/dialog_prime_activate_0".equals(tag)) {
          return new PrimeActivateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_prime_activate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_PRIME_TO_PAY: {
        if("layout/dialog_prime_to_pay_0".equals(tag)) {
          return new LoadingMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_prime_to_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_SCREEN_MONITORING: {
        if("layout/dialog_screen_monitoring_0".equals(tag)) {
          return new ScreenMonitoringBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_screen_monitoring is invalid. Received: " + tag);
      }
      // Tag prefix is "layout/", because this name is a layout of its own rather than a file in a
      // landscape folder.
      case  LAYOUT_DIALOG_SCREEN_MONITORING_LAND: {
        if("layout/dialog_screen_monitoring_land_0".equals(tag)) {
          return new CameraFocusSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_screen_monitoring_land is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG_SERVICE_TERMS_CHANGED: {
        if("layout/dialog_service_terms_changed_0".equals(tag)) {
          return new TermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_service_terms_changed is invalid. Received: " + tag);
      }
      // Last case of this block, internal id 50; id 51 onward belongs to createBinding51To100.
      case  LAYOUT_FRAGMENT_ACCOUNT_FORGET_PASSWORD: {
        if("layout/fragment_account_forget_password_0".equals(tag)) {
          return new ForgetPasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_forget_password is invalid. Received: " + tag);
      }
    }
    // Returned for an internal id this switch has no case for, for example 51 passed in directly.
    // Through getDataBinder only ids 1 to 50 arrive here, and each of them returns or throws
    // above.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same tag-then-construct pattern; ids outside that
   * range return null, and a null tag ends in IllegalArgumentException.
   */
  public final ViewDataBinding createBinding51To100(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENT_ACCOUNT_LOGIN: {
        if("layout/fragment_account_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ACCOUNT_MAIN: {
        if("layout/fragment_account_main_0".equals(tag)) {
          return new AccountFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ACCOUNT_REGISTER: {
        if("layout/fragment_account_register_0".equals(tag)) {
          return new AccountRegisterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ACCOUNT_RESET_PASSWORD: {
        if("layout/fragment_account_reset_password_0".equals(tag)) {
          return new ResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ACCOUNT_SET_PASSWORD: {
        if("layout/fragment_account_set_password_0".equals(tag)) {
          return new SetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_set_password is invalid. Received: " + tag);
      }
      // Here the portrait tag is tested before the landscape one, the reverse of the
      // camera_params_dialog case; since the two strings differ, either order gives the same
      // result.
      case  LAYOUT_FRAGMENT_AGREE_PRIVATE: {
        if("layout/fragment_agree_private_0".equals(tag)) {
          return new FragmentAgreePrivateBinding(component, view);
        }
        // Landscape file of fragment_agree_private; it shares the resource id and internal id
        // above but gets AgreePrivacyBinding instead of FragmentAgreePrivateBinding.
        if("layout-land/fragment_agree_private_0".equals(tag)) {
          return new AgreePrivacyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agree_private is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ALBUM_DETAIL: {
        if("layout/fragment_album_detail_0".equals(tag)) {
          return new AlbumDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_detail is invalid. Received: " + tag);
      }
      // A separate layout with a "layout/" tag, not a landscape file of fragment_album_detail, so
      // this case has a single tag test.
      case  LAYOUT_FRAGMENT_ALBUM_DETAIL_LAND: {
        if("layout/fragment_album_detail_land_0".equals(tag)) {
          return new VideoAudioDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_detail_land is invalid. Received: " + tag);
      }
      // Portrait and landscape files of fragment_album_list reach this same case, since they share
      // one resource id.
      case  LAYOUT_FRAGMENT_ALBUM_LIST: {
        if("layout/fragment_album_list_0".equals(tag)) {
          return new AlbumListBindingImpl(component, view);
        }
        // Landscape tag; a view from that folder gets AlbumListBindingImpl2 rather than
        // AlbumListBindingImpl.
        if("layout-land/fragment_album_list_0".equals(tag)) {
          return new AlbumListBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ALBUM_PLAY: {
        if("layout/fragment_album_play_0".equals(tag)) {
          return new AlbumPlayFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_play is invalid. Received: " + tag);
      }
      // Two tags for one internal id again: "layout/" gives AppInfoBinding and "layout-land/"
      // gives AppInfoBinding2.
      case  LAYOUT_FRAGMENT_APP_INFO: {
        if("layout/fragment_app_info_0".equals(tag)) {
          return new AppInfoBinding(component, view);
        }
        if("layout-land/fragment_app_info_0".equals(tag)) {
          return new AppInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_CACHE: {
        if("layout/fragment_cache_0".equals(tag)) {
          return new CacheFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cache is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_CAMERA: {
        if("layout/fragment_camera_0".equals(tag)) {
          return new FragmentCameraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_CAMERA_DATA: {
        if("layout/fragment_camera_data_0".equals(tag)) {
          return new CameraDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_CAMERA_POPUP_ADVERTISEMENT: {
        if("layout/fragment_camera_popup_advertisement_0".equals(tag)) {
          return new AdBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_popup_advertisement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_CAMERA_PORT: {
        if("layout/fragment_camera_port_0".equals(tag)) {
          return new CameraMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_port is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_CAMERA_SETTING: {
        if("layout/fragment_camera_setting_0".equals(tag)) {
          return new CameraSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_DEVICE_SETTING: {
        if("layout/fragment_device_setting_0".equals(tag)) {
          return new CameraBleStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_setting is invalid. Received: " + tag);
      }
      // Portrait tag yields FeedbackBinding; the landscape tag tested next yields
      // FeedbackFragmentBinding.
      case  LAYOUT_FRAGMENT_FEEDBACK: {
        if("layout/fragment_feedback_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        if("layout-land/fragment_feedback_0".equals(tag)) {
          return new FeedbackFragmentBinding(component, view);
        }
        // Reached if the tag is neither of the two fragment_feedback strings, for example a tag
        // from another layout or a null tag passed in directly.
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_FEEDBACK_EDIT: {
        if("layout/fragment_feedback_edit_0".equals(tag)) {
          return new FragmentFeedbackEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ME: {
        if("layout/fragment_me_0".equals(tag)) {
          return new MeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_POPUP_ADVERTISEMENT_AUESTIONNAIRE_RESULT: {
        if("layout/fragment_popup_advertisement_auestionnaire_result_0".equals(tag)) {
          return new FragmentPopupAdvertisementAuestionnaireResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popup_advertisement_auestionnaire_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_POPUP_ADVERTISEMENT_QUESTIONNAIRE: {
        if("layout/fragment_popup_advertisement_questionnaire_0".equals(tag)) {
          return new AdPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popup_advertisement_questionnaire is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_PROFILE: {
        if("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_SETTING: {
        if("layout/fragment_setting_0".equals(tag)) {
          return new CameraSettingBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      // Separately named layout with a plain "layout/" tag, handled with a single test like the
      // other names ending in _land.
      case  LAYOUT_FRAGMENT_SETTING_LAND: {
        if("layout/fragment_setting_land_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_land is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_SPLASH: {
        if("layout/fragment_splash_0".equals(tag)) {
          return new SplashAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_ALBUM: {
        if("layout/item_album_0".equals(tag)) {
          return new AlbumItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_ALBUM_PLAYER: {
        if("layout/item_album_player_0".equals(tag)) {
          return new VideoPlayerControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_CAMERA_PARAMS: {
        if("layout/item_camera_params_0".equals(tag)) {
          return new ParamsFocusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_params is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_CAMERA_PARAMS_GRAY: {
        if("layout/item_camera_params_gray_0".equals(tag)) {
          return new ParamsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_params_gray is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_DEVICE: {
        if("layout/item_device_0".equals(tag)) {
          return new DeviceStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_FEEDBACK_IMAGE: {
        if("layout/item_feedback_image_0".equals(tag)) {
          return new ItemFeedbackImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_LUT_PARAMS: {
        if("layout/item_lut_params_0".equals(tag)) {
          return new LutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lut_params is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_LUT_TYPE: {
        if("layout/item_lut_type_0".equals(tag)) {
          return new SelectedColorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lut_type is invalid. Received: " + tag);
      }
      // The layout is named just "key", so its expected tag is "layout/key_0".
      case  LAYOUT_KEY: {
        if("layout/key_0".equals(tag)) {
          return new CameraMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for key is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUT_AUDIO_DETAIL: {
        if("layout/layout_audio_detail_0".equals(tag)) {
          return new SimpleLineInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_audio_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUT_TITLE: {
        if("layout/layout_title_0".equals(tag)) {
          return new RightTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUT_VIDEO_DETAIL: {
        if("layout/layout_video_detail_0".equals(tag)) {
          return new DeviceInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ME_FEEDBACK_CHOOSE_POP: {
        if("layout/me_feedback_choose_pop_0".equals(tag)) {
          return new FeedbackChooseBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for me_feedback_choose_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_ME_FEEDBACK_DETAIL_ADD_FRAG: {
        if("layout/me_feedback_detail_add_frag_0".equals(tag)) {
          return new FeedbackDetailAddBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for me_feedback_detail_add_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_ME_FEEDBACK_DETAIL_ADD_ITEM: {
        if("layout/me_feedback_detail_add_item_0".equals(tag)) {
          return new FeedbackExtrasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_feedback_detail_add_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ME_FEEDBACK_DETAIL_FRAG: {
        if("layout/me_feedback_detail_frag_0".equals(tag)) {
          return new MeFeedbackDetailFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for me_feedback_detail_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_ME_FEEDBACK_EDIT_ADD_FRAG: {
        if("layout/me_feedback_edit_add_frag_0".equals(tag)) {
          return new FragmentFeedbackEditAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for me_feedback_edit_add_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_ME_FEEDBACK_ITEM: {
        if("layout/me_feedback_item_0".equals(tag)) {
          return new MeFeedbackItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for me_feedback_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLE_ITEM_BANNER: {
        if("layout/recycle_item_banner_0".equals(tag)) {
          return new RecycleItemBannerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recycle_item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLE_COMMON_DIALOG: {
        if("layout/simple_common_dialog_0".equals(tag)) {
          return new CommonDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_common_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLE_LINE_VIEW: {
        if("layout/simple_line_view_0".equals(tag)) {
          return new TimeRangeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_line_view is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATE_DIALOG: {
        if("layout/update_dialog_0".equals(tag)) {
          return new UpdateDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for update_dialog is invalid. Received: " + tag);
      }
      // Last case of this block, internal id 100; the next id, 101, is served by
      // createBinding101To104.
      case  LAYOUT_VIEW_ADJUST_DIMENSION: {
        if("layout/view_adjust_dimension_0".equals(tag)) {
          return new DimensionAdjustBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_adjust_dimension is invalid. Received: " + tag);
      }
    }
    // Returned for ids with no case here, such as 50 or 101 passed in directly. Ids 51 to 100
    // coming from getDataBinder never reach it.
    return null;
  }

  /**
   * Handles the final four internal ids, 101 to 104, with the same tag checks. Any new id above
   * 104 would be routed here by getDataBinder and needs a case added.
   */
  public final ViewDataBinding createBinding101To104(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_VIEW_ADJUST_DIMENSION_GRAY: {
        if("layout/view_adjust_dimension_gray_0".equals(tag)) {
          return new DimensionAdjustBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_adjust_dimension_gray is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_GUIDE_PAGE: {
        if("layout/view_guide_page_0".equals(tag)) {
          return new GuideItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_guide_page is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_HINT_ITEM: {
        if("layout/view_hint_item_0".equals(tag)) {
          return new HintLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_hint_item is invalid. Received: " + tag);
      }
      // Highest internal id, 104, the last case in the whole mapper.
      case  LAYOUT_VIEW_STATUS: {
        if("layout/view_status_0".equals(tag)) {
          return new ErrorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_status is invalid. Received: " + tag);
      }
    }
    // An id with no case in this switch, for example a new id 105 without its own case, ends here
    // with null even when its tag is right.
    return null;
  }

  /**
   * Nested static class, so its table is built on first access to sKeys, that is on the first
   * convertBrIdToString call, rather than together with the outer class's layout table.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 77 matches the entries for ids 0 to 76, so filling the array needs no growth.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(77);

    static {
      // Id 0 is the data-binding library's _all id, used to signal that every bound property
      // changed, rather than a variable of its own.
      sKeys.put(0, "_all");
      // The remaining ids follow ASCII order of the names, so uppercase letters sort before
      // lowercase. That is why "mUiVM" at 47 comes before "managerMode" at 48, and "albumData"
      // before "albumViewModel".
      sKeys.put(1, "albumData");
      sKeys.put(2, "albumViewModel");
      sKeys.put(3, "arrowDown");
      sKeys.put(4, "arrowLeft");
      sKeys.put(5, "arrowRight");
      sKeys.put(6, "arrowUp");
      sKeys.put(7, "autoModeLiveData");
      sKeys.put(8, "bleViewModel");
      sKeys.put(9, "bottomVisible");
      sKeys.put(10, "clearScreen");
      sKeys.put(11, "click");
      sKeys.put(12, "clickProxy");
      sKeys.put(13, "darkMode");
      sKeys.put(14, "dealStatus");
      sKeys.put(15, "detailViewModel");
      sKeys.put(16, "develop");
      sKeys.put(17, "device");
      sKeys.put(18, "direction");
      sKeys.put(19, "emptyImage");
      sKeys.put(20, "errorImage");
      sKeys.put(21, "extras");
      sKeys.put(22, "feedback");
      sKeys.put(23, "guideData");
      sKeys.put(24, "head");
      sKeys.put(25, "hint");
      sKeys.put(26, "index");
      sKeys.put(27, "info");
      sKeys.put(28, "isBlack");
      sKeys.put(29, "isBlackBg");
      sKeys.put(30, "isCami");
      sKeys.put(31, "isPrime");
      sKeys.put(32, "itemInfo");
      sKeys.put(33, "keyProxy");
      sKeys.put(34, "listViewModel");
      // Ids 36 to 47 all start with "m" followed by an uppercase letter, so in ASCII order they
      // sit together before "managerMode".
      sKeys.put(35, "lutParam");
      sKeys.put(36, "mBleVM");
      sKeys.put(37, "mClickProxy");
      sKeys.put(38, "mCurDataLiveData");
      // "mCurDatasLiveData" follows "mCurDataLiveData" because after the shared "mCurData" the
      // uppercase "L" sorts before the lowercase "s".
      sKeys.put(39, "mCurDatasLiveData");
      sKeys.put(40, "mDeviceVM");
      sKeys.put(41, "mEnableLiveData");
      sKeys.put(42, "mRemoteVM");
      sKeys.put(43, "mSelectValueLiveData");
      sKeys.put(44, "mSelectedLiveData");
      sKeys.put(45, "mShowDivide");
      sKeys.put(46, "mShowFocusLiveData");
      sKeys.put(47, "mUiVM");
      sKeys.put(48, "managerMode");
      sKeys.put(49, "model");
      sKeys.put(50, "monochromeLiveData");
      sKeys.put(51, "netStatus");
      sKeys.put(52, "onLeftClick");
      sKeys.put(53, "onRightClick");
      sKeys.put(54, "playerViewModel");
      sKeys.put(55, "position");
      sKeys.put(56, "primeViewModel");
      sKeys.put(57, "rightDrawable");
      sKeys.put(58, "rightText");
      sKeys.put(59, "selectedPosition");
      // "selectedPosition" and "selectionPosition" are different names with separate ids, 59 and
      // 60; a lookup returns each one exactly as spelled here.
      sKeys.put(60, "selectionPosition");
      sKeys.put(61, "setVM");
      sKeys.put(62, "showButtonIfError");
      sKeys.put(63, "showDialogLiveData");
      sKeys.put(64, "showFavorite");
      sKeys.put(65, "showFocus");
      sKeys.put(66, "showImage");
      sKeys.put(67, "tintColor");
      sKeys.put(68, "title");
      sKeys.put(69, "titleStr");
      sKeys.put(70, "uiViewModel");
      sKeys.put(71, "value");
      sKeys.put(72, "valueLiveData");
      sKeys.put(73, "version");
      sKeys.put(74, "viewClickable");
      sKeys.put(75, "viewModel");
      // Last entry, id 76; 77 and above are absent, so convertBrIdToString returns null for them.
      sKeys.put(76, "vm");
    }
  }

  /**
   * Nested static class holding the tag-to-resource-id table for getLayoutId; like InnerBrLookup
   * it is filled on its first use, not at outer class load.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 109 equals the entries below: one "layout/" tag for each of the 104 layouts plus five
     * "layout-land/" tags for the layouts that have landscape files.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(109);

    static {
      // Every key uses the same "<folder>/<layout name>_0" form that the createBinding methods
      // compare against, so both tables must change together when a layout is added or renamed.
      sKeys.put("layout/activity_account_manager_0", R.layout.activity_account_manager);
      sKeys.put("layout/activity_agreement_0", R.layout.activity_agreement);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_help_using_0", R.layout.activity_help_using);
      sKeys.put("layout/activity_popup_advertisement_questionnaire_0", R.layout.activity_popup_advertisement_questionnaire);
      sKeys.put("layout/activity_setup_0", R.layout.activity_setup);
      sKeys.put("layout/activity_simple_webview_0", R.layout.activity_simple_webview);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/base_fragment_webview_0", R.layout.base_fragment_webview);
      sKeys.put("layout/base_list_frag_0", R.layout.base_list_frag);
      sKeys.put("layout/base_load_empty_view_0", R.layout.base_load_empty_view);
      sKeys.put("layout/base_load_more_view_0", R.layout.base_load_more_view);
      sKeys.put("layout/base_multi_list_view_0", R.layout.base_multi_list_view);
      sKeys.put("layout/camera_auxiliary_layout_0", R.layout.camera_auxiliary_layout);
      sKeys.put("layout/camera_bottom_item_0", R.layout.camera_bottom_item);
      sKeys.put("layout/camera_bottom_item_no_icon_tint_0", R.layout.camera_bottom_item_no_icon_tint);
      sKeys.put("layout/camera_bottom_item_switch_0", R.layout.camera_bottom_item_switch);
      sKeys.put("layout/camera_fps_dialog_0", R.layout.camera_fps_dialog);
      sKeys.put("layout/camera_fps_item_0", R.layout.camera_fps_item);
      sKeys.put("layout/camera_guide_dialog_0", R.layout.camera_guide_dialog);
      sKeys.put("layout/camera_item_monochrome_0", R.layout.camera_item_monochrome);
      sKeys.put("layout/camera_line_dialog_0", R.layout.camera_line_dialog);
      sKeys.put("layout/camera_line_item_0", R.layout.camera_line_item);
      sKeys.put("layout/camera_line_tab_0", R.layout.camera_line_tab);
      sKeys.put("layout/camera_oratation_rule_min_item_0", R.layout.camera_oratation_rule_min_item);
      sKeys.put("layout/camera_oss_layout_0", R.layout.camera_oss_layout);
      sKeys.put("layout/camera_param_item_1_0", R.layout.camera_param_item_1);
      sKeys.put("layout/camera_param_item_2_0", R.layout.camera_param_item_2);
      sKeys.put("layout/camera_param_layout_0", R.layout.camera_param_layout);
      // This entry and the next map two tags to the same R.layout.camera_params_dialog;
      // getLayoutId cannot report which file a view came from, only which layout.
      sKeys.put("layout-land/camera_params_dialog_0", R.layout.camera_params_dialog);
      sKeys.put("layout/camera_params_dialog_0", R.layout.camera_params_dialog);
      sKeys.put("layout/camera_pop_dialog_0", R.layout.camera_pop_dialog);
      sKeys.put("layout/camera_rule_view_dialog_0", R.layout.camera_rule_view_dialog);
      sKeys.put("layout/camera_rv_dialog_0", R.layout.camera_rv_dialog);
      sKeys.put("layout/camera_rv_sb_dialog_0", R.layout.camera_rv_sb_dialog);
      sKeys.put("layout/camera_swtich_mode_dialog_0", R.layout.camera_swtich_mode_dialog);
      sKeys.put("layout/dialog_account_navigation_0", R.layout.dialog_account_navigation);
      sKeys.put("layout/dialog_account_self_login_dark_0", R.layout.dialog_account_self_login_dark);
      sKeys.put("layout/dialog_agree_private_0", R.layout.dialog_agree_private);
      sKeys.put("layout/dialog_camera_params_0", R.layout.dialog_camera_params);
      sKeys.put("layout/dialog_camera_params_gray_0", R.layout.dialog_camera_params_gray);
      sKeys.put("layout/dialog_connection_help_0", R.layout.dialog_connection_help);
      sKeys.put("layout/dialog_connection_waiting_0", R.layout.dialog_connection_waiting);
      sKeys.put("layout/dialog_device_connect_0", R.layout.dialog_device_connect);
      sKeys.put("layout/dialog_lut_0", R.layout.dialog_lut);
      sKeys.put("layout/dialog_prime_activate_0", R.layout.dialog_prime_activate);
      sKeys.put("layout/dialog_prime_to_pay_0", R.layout.dialog_prime_to_pay);
      sKeys.put("layout/dialog_screen_monitoring_0", R.layout.dialog_screen_monitoring);
      // Maps to its own resource id, distinct from R.layout.dialog_screen_monitoring on the line
      // above.
      sKeys.put("layout/dialog_screen_monitoring_land_0", R.layout.dialog_screen_monitoring_land);
      sKeys.put("layout/dialog_service_terms_changed_0", R.layout.dialog_service_terms_changed);
      sKeys.put("layout/fragment_account_forget_password_0", R.layout.fragment_account_forget_password);
      sKeys.put("layout/fragment_account_login_0", R.layout.fragment_account_login);
      sKeys.put("layout/fragment_account_main_0", R.layout.fragment_account_main);
      sKeys.put("layout/fragment_account_register_0", R.layout.fragment_account_register);
      sKeys.put("layout/fragment_account_reset_password_0", R.layout.fragment_account_reset_password);
      sKeys.put("layout/fragment_account_set_password_0", R.layout.fragment_account_set_password);
      sKeys.put("layout/fragment_agree_private_0", R.layout.fragment_agree_private);
      // Landscape tag for fragment_agree_private; it resolves to the same id as the portrait tag
      // on the line above.
      sKeys.put("layout-land/fragment_agree_private_0", R.layout.fragment_agree_private);
      sKeys.put("layout/fragment_album_detail_0", R.layout.fragment_album_detail);
      sKeys.put("layout/fragment_album_detail_land_0", R.layout.fragment_album_detail_land);
      sKeys.put("layout/fragment_album_list_0", R.layout.fragment_album_list);
      // Landscape tag; same resource id as the portrait fragment_album_list tag.
      sKeys.put("layout-land/fragment_album_list_0", R.layout.fragment_album_list);
      sKeys.put("layout/fragment_album_play_0", R.layout.fragment_album_play);
      sKeys.put("layout/fragment_app_info_0", R.layout.fragment_app_info);
      // Landscape tag; same resource id as the portrait fragment_app_info tag.
      sKeys.put("layout-land/fragment_app_info_0", R.layout.fragment_app_info);
      sKeys.put("layout/fragment_cache_0", R.layout.fragment_cache);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_camera_data_0", R.layout.fragment_camera_data);
      sKeys.put("layout/fragment_camera_popup_advertisement_0", R.layout.fragment_camera_popup_advertisement);
      sKeys.put("layout/fragment_camera_port_0", R.layout.fragment_camera_port);
      sKeys.put("layout/fragment_camera_setting_0", R.layout.fragment_camera_setting);
      sKeys.put("layout/fragment_device_setting_0", R.layout.fragment_device_setting);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      // Fifth and last landscape tag; together with the 104 portrait tags this makes the 109
      // entries.
      sKeys.put("layout-land/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_edit_0", R.layout.fragment_feedback_edit);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_popup_advertisement_auestionnaire_result_0", R.layout.fragment_popup_advertisement_auestionnaire_result);
      sKeys.put("layout/fragment_popup_advertisement_questionnaire_0", R.layout.fragment_popup_advertisement_questionnaire);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_land_0", R.layout.fragment_setting_land);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_album_player_0", R.layout.item_album_player);
      sKeys.put("layout/item_camera_params_0", R.layout.item_camera_params);
      sKeys.put("layout/item_camera_params_gray_0", R.layout.item_camera_params_gray);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_feedback_image_0", R.layout.item_feedback_image);
      sKeys.put("layout/item_lut_params_0", R.layout.item_lut_params);
      sKeys.put("layout/item_lut_type_0", R.layout.item_lut_type);
      sKeys.put("layout/key_0", R.layout.key);
      sKeys.put("layout/layout_audio_detail_0", R.layout.layout_audio_detail);
      sKeys.put("layout/layout_title_0", R.layout.layout_title);
      sKeys.put("layout/layout_video_detail_0", R.layout.layout_video_detail);
      sKeys.put("layout/me_feedback_choose_pop_0", R.layout.me_feedback_choose_pop);
      sKeys.put("layout/me_feedback_detail_add_frag_0", R.layout.me_feedback_detail_add_frag);
      sKeys.put("layout/me_feedback_detail_add_item_0", R.layout.me_feedback_detail_add_item);
      sKeys.put("layout/me_feedback_detail_frag_0", R.layout.me_feedback_detail_frag);
      sKeys.put("layout/me_feedback_edit_add_frag_0", R.layout.me_feedback_edit_add_frag);
      sKeys.put("layout/me_feedback_item_0", R.layout.me_feedback_item);
      sKeys.put("layout/recycle_item_banner_0", R.layout.recycle_item_banner);
      sKeys.put("layout/simple_common_dialog_0", R.layout.simple_common_dialog);
      sKeys.put("layout/simple_line_view_0", R.layout.simple_line_view);
      sKeys.put("layout/update_dialog_0", R.layout.update_dialog);
      sKeys.put("layout/view_adjust_dimension_0", R.layout.view_adjust_dimension);
      sKeys.put("layout/view_adjust_dimension_gray_0", R.layout.view_adjust_dimension_gray);
      sKeys.put("layout/view_guide_page_0", R.layout.view_guide_page);
      sKeys.put("layout/view_hint_item_0", R.layout.view_hint_item);
      // Final put; afterwards getLayoutId returns a non-zero id for exactly these 109 tag strings
      // and 0 for any other.
      sKeys.put("layout/view_status_0", R.layout.view_status);
    }
  }
}
