package com.dorratec.accountcore;

public final class R {
  private R() {}

  public static final class array {
    public static final int country_names_all = 0x7f030000;

    private array() {}
  }

  public static final class color {
    public static final int color_set_gray = 0x7f06004a;

    public static final int com_color_account_divider = 0x7f06004c;

    public static final int com_color_account_gray = 0x7f06004d;

    public static final int com_color_account_gray_light = 0x7f06004e;

    public static final int com_color_black = 0x7f060050;

    public static final int com_color_black_10 = 0x7f060051;

    public static final int com_color_black_20 = 0x7f060052;

    public static final int com_color_black_25 = 0x7f060053;

    public static final int com_color_black_30 = 0x7f060054;

    public static final int com_color_black_40 = 0x7f060055;

    public static final int com_color_black_50 = 0x7f060057;

    public static final int com_color_black_60 = 0x7f060058;

    public static final int com_color_black_70 = 0x7f060059;

    public static final int com_color_black_75 = 0x7f06005a;

    public static final int com_color_black_80 = 0x7f06005b;

    public static final int com_color_black_85 = 0x7f06005c;

    public static final int com_color_black_90 = 0x7f06005d;

    public static final int com_color_blue_dark = 0x7f06005e;

    public static final int com_color_dialog_gray = 0x7f06005f;

    public static final int com_color_theme_to = 0x7f060061;

    public static final int com_color_transparent = 0x7f060063;

    public static final int com_color_white = 0x7f060064;

    public static final int com_color_white_10 = 0x7f060065;

    public static final int com_color_white_15 = 0x7f060066;

    public static final int com_color_white_20 = 0x7f060067;

    public static final int com_color_white_30 = 0x7f060069;

    public static final int com_color_white_40 = 0x7f06006b;

    public static final int com_color_white_5 = 0x7f06006c;

    public static final int com_color_white_50 = 0x7f06006d;

    public static final int com_color_white_60 = 0x7f06006e;

    public static final int com_color_white_70 = 0x7f06006f;

    public static final int com_color_white_8 = 0x7f060070;

    public static final int com_color_white_80 = 0x7f060071;

    public static final int com_color_white_85 = 0x7f060072;

    public static final int com_color_white_90 = 0x7f060073;

    public static final int dialog_color_input_cursor = 0x7f0600a0;

    public static final int zyui_bg_5 = 0x7f0602d7;

    public static final int zyui_text_1 = 0x7f060300;

    public static final int zyui_text_7 = 0x7f060306;

    private color() {}
  }

  public static final class dimen {
    public static final int account_height = 0x7f070051;

    public static final int dialog_radius = 0x7f07009b;

    public static final int publish_height = 0x7f070264;

    public static final int set_margin = 0x7f070265;

    public static final int zyui_bottom_dialog_dark_radius = 0x7f070283;

    public static final int zyui_btn_big_radius = 0x7f070285;

    public static final int zyui_text_16 = 0x7f070293;

    private dimen() {}
  }

  public static final class string {
    public static final int account_code_login_hint = 0x7f13001c;

    public static final int account_get_code_text = 0x7f130021;

    public static final int account_net_error = 0x7f130023;

    public static final int account_pass_login = 0x7f130024;

    public static final int account_perfect_information = 0x7f130025;

    public static final int account_perfect_information_tip = 0x7f130026;

    public static final int account_security_cancellation_net_error = 0x7f130027;

    public static final int account_security_cancellation_no_binds = 0x7f130028;

    public static final int account_send_mail_code_success = 0x7f130029;

    public static final int account_send_phone_code_success = 0x7f13002a;

    public static final int agree_privacy_content = 0x7f130033;

    public static final int agree_private_title = 0x7f130035;

    public static final int base_agreement_uri = 0x7f13005b;

    public static final int country_add = 0x7f1300c7;

    public static final int device_replace = 0x7f1300e1;

    public static final int dialog_confirm_negative = 0x7f1300e4;

    public static final int dialog_confirm_positive = 0x7f1300e5;

    public static final int me_agree_dorratec = 0x7f1301d7;

    public static final int me_agress_dorratec_please = 0x7f1301d9;

    public static final int me_area = 0x7f1301da;

    public static final int me_bind_by_email = 0x7f1301dd;

    public static final int me_bind_by_phone = 0x7f1301de;

    public static final int me_bind_email = 0x7f1301df;

    public static final int me_bind_phone = 0x7f1301e0;

    public static final int me_code_invalid = 0x7f1301e8;

    public static final int me_confirm_reset = 0x7f1301ed;

    public static final int me_confirm_revision = 0x7f1301ee;

    public static final int me_email_location_error = 0x7f1301f3;

    public static final int me_email_not_register = 0x7f1301f4;

    public static final int me_error_net = 0x7f1301f5;

    public static final int me_forget_by_email = 0x7f1301f8;

    public static final int me_forget_by_phone = 0x7f1301f9;

    public static final int me_forget_pass = 0x7f1301fa;

    public static final int me_input_code = 0x7f1301fd;

    public static final int me_input_email = 0x7f1301fe;

    public static final int me_input_more_pass = 0x7f1301ff;

    public static final int me_input_pass = 0x7f130200;

    public static final int me_input_phone = 0x7f130201;

    public static final int me_input_set_pass = 0x7f130202;

    public static final int me_login = 0x7f130207;

    public static final int me_login_by_email = 0x7f130208;

    public static final int me_login_by_phone = 0x7f130209;

    public static final int me_login_now = 0x7f13020a;

    public static final int me_login_success = 0x7f13020b;

    public static final int me_login_dorratec = 0x7f13020c;

    public static final int me_logout = 0x7f13020d;

    public static final int me_logout_confirm = 0x7f13020e;

    public static final int me_next = 0x7f130210;

    public static final int me_pass_not_equal = 0x7f13021a;

    public static final int me_pass_success_self_login = 0x7f13021b;

    public static final int me_phone_not_register = 0x7f13021e;

    public static final int me_register = 0x7f130223;

    public static final int me_register_by_email = 0x7f130224;

    public static final int me_register_by_phone = 0x7f130225;

    public static final int me_register_now = 0x7f130226;

    public static final int me_register_success = 0x7f130227;

    public static final int me_register_success_self_login = 0x7f130228;

    public static final int me_register_dorratec = 0x7f130229;

    public static final int me_reset_pass = 0x7f13022a;

    public static final int me_self_login_failed = 0x7f13022b;

    public static final int me_set_new_pass = 0x7f13022c;

    public static final int me_set_pass = 0x7f13022d;

    public static final int me_third_title = 0x7f130230;

    public static final int privacy_policy = 0x7f1302bc;

    public static final int privacy_policy_uri = 0x7f1302bd;

    public static final int private_agree = 0x7f1302bf;

    public static final int private_cancel = 0x7f1302c0;

    public static final int retry_network = 0x7f1302db;

    public static final int set_account_bound_retry = 0x7f1302ed;

    public static final int set_bind = 0x7f1302ef;

    public static final int set_bind_already_failed = 0x7f1302f0;

    public static final int set_bind_cahnge_phone = 0x7f1302f1;

    public static final int set_bind_change_email = 0x7f1302f2;

    public static final int set_bind_change_success = 0x7f1302f3;

    public static final int set_bind_commit = 0x7f1302f4;

    public static final int set_bind_failed = 0x7f1302f5;

    public static final int set_bind_private_third = 0x7f1302f6;

    public static final int set_bind_success = 0x7f1302f7;

    public static final int set_manage = 0x7f1302fc;

    public static final int set_private = 0x7f1302fe;

    public static final int set_private_account_bind = 0x7f1302ff;

    public static final int set_private_account_bind_title = 0x7f130300;

    public static final int set_private_email = 0x7f130301;

    public static final int set_private_input_pass = 0x7f130302;

    public static final int set_private_modify_by_email = 0x7f130303;

    public static final int set_private_modify_by_phone = 0x7f130304;

    public static final int set_private_more_input_pass = 0x7f130305;

    public static final int set_private_phone = 0x7f130306;

    public static final int set_private_reset_pass = 0x7f130307;

    public static final int set_private_set_new_pass_success = 0x7f130308;

    public static final int set_remove_bind = 0x7f130309;

    public static final int set_remove_bind_confirm = 0x7f13030a;

    public static final int set_remove_bind_email = 0x7f13030b;

    public static final int set_remove_bind_failed = 0x7f13030c;

    public static final int set_remove_bind_phone = 0x7f13030d;

    public static final int set_remove_bind_success = 0x7f13030e;

    public static final int set_subscibe_dorratec = 0x7f13030f;

    public static final int set_un_bind = 0x7f130310;

    public static final int share_app_uninstalled = 0x7f130319;

    public static final int share_content = 0x7f13031a;

    public static final int share_failed = 0x7f13031c;

    public static final int share_moment = 0x7f13031e;

    public static final int share_qq_zone = 0x7f130320;

    public static final int share_success = 0x7f130321;

    public static final int share_title = 0x7f130322;

    public static final int user_agreement = 0x7f130360;

    public static final int user_agreement_uri = 0x7f130361;

    public static final int api_server_error = 0x7f130056;

    public static final int me_account_existed_to_login = 0x7f1301d2;

    public static final int me_account_no_auth_to_login = 0x7f1301d3;

    public static final int me_account_not_register = 0x7f1301d4;

    public static final int me_account_or_pass_error = 0x7f1301d5;

    public static final int me_code_error = 0x7f1301e7;

    public static final int me_code_send_failed = 0x7f1301e9;

    public static final int me_code_send_frequently = 0x7f1301ea;

    public static final int me_code_send_frequently_hour = 0x7f1301eb;

    public static final int me_code_send_too_much = 0x7f1301ec;

    public static final int me_content_illegal = 0x7f1301ef;

    public static final int me_email_bound = 0x7f1301f1;

    public static final int me_email_error = 0x7f1301f2;

    public static final int me_get_code = 0x7f1301fb;

    public static final int me_nickname_existed = 0x7f130213;

    public static final int me_nickname_illegal_kw = 0x7f130216;

    public static final int me_pass_error = 0x7f130219;

    public static final int me_phone_bound = 0x7f13021c;

    public static final int me_phone_error = 0x7f13021d;

    public static final int request_error = 0x7f1302cd;

    public static final int share_facebook = 0x7f13031b;

    public static final int share_kwai = 0x7f13031d;

    public static final int share_qq = 0x7f13031f;

    public static final int share_twitter = 0x7f130323;

    public static final int share_we_chat = 0x7f130324;

    public static final int share_weibo = 0x7f130325;

    private string() {}
  }

  public static final class style {
    public static final int ImageButtonStyle = 0x7f14014f;

    public static final int MeDivider = 0x7f140163;

    public static final int SetTextViewStyle = 0x7f140185;

    public static final int TitleTvStyle = 0x7f1402eb;

    private style() {}
  }
}
