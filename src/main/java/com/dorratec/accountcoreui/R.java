package com.dorratec.accountcoreui;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int country_names_all = 2130903040;

        private array() {
        }
    }

    public static final class attr {
        public static final int codeBackground = 2130968797;
        public static final int codeColor = 2130968798;
        public static final int codeLength = 2130968799;
        public static final int codeSize = 2130968800;
        public static final int meAutoSizeMaxTextSize = 2130969333;
        public static final int meAutoSizeMinTextSize = 2130969334;
        public static final int meBackground = 2130969335;
        public static final int meCodePaddingEnd = 2130969336;
        public static final int meDeleteVisible = 2130969337;
        public static final int meDrawablePadding = 2130969338;
        public static final int meDrawableRight = 2130969339;
        public static final int meEditable = 2130969340;
        public static final int meGetCodeBtnBackground = 2130969341;
        public static final int meGetCodeBtnTextColor = 2130969342;
        public static final int meGetCodeBtnTextSize = 2130969343;
        public static final int meIsBlackBg = 2130969344;
        public static final int meNameCodeTextSize = 2130969345;
        public static final int meNameShowCode = 2130969346;
        public static final int meSeeDrawable = 2130969347;
        public static final int meTextColor = 2130969348;
        public static final int meTextColorHint = 2130969349;
        public static final int meTextHint = 2130969350;
        public static final int meTextSize = 2130969351;
        public static final int meTextSizeHint = 2130969352;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_get_code_btn = 2131099720;
        public static final int color_get_code_dark_btn = 2131099721;
        public static final int color_set_gray = 2131099722;
        public static final int com_color_account_divider = 2131099724;
        public static final int com_color_account_gray = 2131099725;
        public static final int com_color_account_gray_light = 2131099726;
        public static final int com_color_black = 2131099728;
        public static final int com_color_black_10 = 2131099729;
        public static final int com_color_black_20 = 2131099730;
        public static final int com_color_black_25 = 2131099731;
        public static final int com_color_black_30 = 2131099732;
        public static final int com_color_black_40 = 2131099733;
        public static final int com_color_black_50 = 2131099735;
        public static final int com_color_black_60 = 2131099736;
        public static final int com_color_black_70 = 2131099737;
        public static final int com_color_black_75 = 2131099738;
        public static final int com_color_black_80 = 2131099739;
        public static final int com_color_black_85 = 2131099740;
        public static final int com_color_black_90 = 2131099741;
        public static final int com_color_blue_dark = 2131099742;
        public static final int com_color_dialog_gray = 2131099743;
        public static final int com_color_theme_to = 2131099745;
        public static final int com_color_transparent = 2131099747;
        public static final int com_color_white = 2131099748;
        public static final int com_color_white_10 = 2131099749;
        public static final int com_color_white_15 = 2131099750;
        public static final int com_color_white_20 = 2131099751;
        public static final int com_color_white_30 = 2131099753;
        public static final int com_color_white_40 = 2131099755;
        public static final int com_color_white_5 = 2131099756;
        public static final int com_color_white_50 = 2131099757;
        public static final int com_color_white_60 = 2131099758;
        public static final int com_color_white_70 = 2131099759;
        public static final int com_color_white_8 = 2131099760;
        public static final int com_color_white_80 = 2131099761;
        public static final int com_color_white_85 = 2131099762;
        public static final int com_color_white_90 = 2131099763;
        public static final int dialog_color_input_cursor = 2131099808;
        public static final int zyui_bg_5 = 2131100375;
        public static final int zyui_text_1 = 2131100416;
        public static final int zyui_text_7 = 2131100422;

        private color() {
        }
    }

    public static final class dimen {
        public static final int account_height = 2131165265;
        public static final int dialog_radius = 2131165339;
        public static final int publish_height = 2131165796;
        public static final int set_margin = 2131165797;
        public static final int zyui_bottom_dialog_dark_radius = 2131165827;
        public static final int zyui_btn_big_radius = 2131165829;
        public static final int zyui_text_16 = 2131165843;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int com_dialog_bg = 2131230839;
        public static final int com_dialog_bg_dark = 2131230840;
        public static final int com_dialog_cursor = 2131230841;
        public static final int ic_zf_sq_home_input_go = 2131231026;
        public static final int ic_zf_zhxt_delete = 2131231037;
        public static final int ic_zf_zhxt_expand = 2131231038;
        public static final int ic_zf_zhxt_expand_white = 2131231039;
        public static final int ic_zf_zhxt_invisible = 2131231041;
        public static final int ic_zf_zhxt_invisible_dark = 2131231042;
        public static final int ic_zf_zhxt_return_black = 2131231046;
        public static final int ic_zf_zhxt_return_white = 2131231048;
        public static final int ic_zf_zhxt_success = 2131231049;
        public static final int ic_zf_zhxt_success_dark = 2131231050;
        public static final int ic_zf_zhxt_visible = 2131231052;
        public static final int ic_zf_zhxt_visible_dark = 2131231053;
        public static final int icon_delete_bg = 2131231185;
        public static final int input_get_code_bg = 2131231252;
        public static final int selector_account_see_btn = 2131231358;
        public static final int selector_account_see_btn_dark = 2131231359;
        public static final int shape_et_cursor = 2131231456;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bt_get_code = 2131361948;
        public static final int cb_see = 2131361976;
        public static final int et_code = 2131362117;
        public static final int et_name = 2131362124;
        public static final int et_pass = 2131362126;
        public static final int iv_back = 2131362298;
        public static final int iv_delete = 2131362312;
        public static final int rv_country = 2131362601;
        public static final int sb_indicator = 2131362613;
        public static final int tv_code = 2131362795;
        public static final int tv_country_code = 2131362804;
        public static final int tv_country_name = 2131362805;
        public static final int tv_head = 2131362838;
        public static final int tv_title = 2131362910;
        public static final int view_divider = 2131362949;
        public static final int view_title = 2131362968;
        public static final int web = 2131362987;

        private id() {
        }
    }

    public static final class layout {
        public static final int me_country_act = 2131558585;
        public static final int me_country_head_item = 2131558586;
        public static final int me_country_layout_item = 2131558587;
        public static final int me_get_code_view = 2131558595;
        public static final int me_name_view = 2131558596;
        public static final int me_pass_view = 2131558597;
        public static final int simple_webview_act = 2131558662;

        private layout() {
        }
    }

    public static final class string {
        public static final int account_code_login_hint = 2131951644;
        public static final int account_exception_login_disable = 2131951646;
        public static final int account_exception_unbind_disable = 2131951647;
        public static final int account_get_code_text = 2131951649;
        public static final int account_net_error = 2131951651;
        public static final int account_pass_login = 2131951652;
        public static final int account_perfect_information = 2131951653;
        public static final int account_perfect_information_tip = 2131951654;
        public static final int account_security_cancellation_net_error = 2131951655;
        public static final int account_security_cancellation_no_binds = 2131951656;
        public static final int account_send_mail_code_success = 2131951657;
        public static final int account_send_phone_code_success = 2131951658;
        public static final int agree_privacy_content = 2131951667;
        public static final int agree_private_title = 2131951669;
        public static final int api_server_error = 2131951702;
        public static final int base_agreement_uri = 2131951707;
        public static final int country_add = 2131951815;
        public static final int device_replace = 2131951841;
        public static final int dialog_confirm_negative = 2131951844;
        public static final int dialog_confirm_positive = 2131951845;
        public static final int me_account_existed_to_login = 2131952082;
        public static final int me_account_no_auth_to_login = 2131952083;
        public static final int me_account_not_register = 2131952084;
        public static final int me_account_or_pass_error = 2131952085;
        public static final int me_agree_dorratec = 2131952087;
        public static final int me_agree_dorratec_request = 2131952088;
        public static final int me_agress_dorratec_please = 2131952089;
        public static final int me_area = 2131952090;
        public static final int me_bind_by_email = 2131952093;
        public static final int me_bind_by_phone = 2131952094;
        public static final int me_bind_email = 2131952095;
        public static final int me_bind_phone = 2131952096;
        public static final int me_cancellation_protect = 2131952098;
        public static final int me_code_error = 2131952103;
        public static final int me_code_invalid = 2131952104;
        public static final int me_code_send_failed = 2131952105;
        public static final int me_code_send_frequently = 2131952106;
        public static final int me_code_send_frequently_hour = 2131952107;
        public static final int me_code_send_too_much = 2131952108;
        public static final int me_confirm_reset = 2131952109;
        public static final int me_confirm_revision = 2131952110;
        public static final int me_content_illegal = 2131952111;
        public static final int me_email_bound = 2131952113;
        public static final int me_email_error = 2131952114;
        public static final int me_email_location_error = 2131952115;
        public static final int me_email_not_register = 2131952116;
        public static final int me_error_net = 2131952117;
        public static final int me_forget_by_email = 2131952120;
        public static final int me_forget_by_phone = 2131952121;
        public static final int me_forget_pass = 2131952122;
        public static final int me_get_code = 2131952123;
        public static final int me_input_code = 2131952125;
        public static final int me_input_email = 2131952126;
        public static final int me_input_more_pass = 2131952127;
        public static final int me_input_pass = 2131952128;
        public static final int me_input_phone = 2131952129;
        public static final int me_input_set_pass = 2131952130;
        public static final int me_login = 2131952135;
        public static final int me_login_by_email = 2131952136;
        public static final int me_login_by_phone = 2131952137;
        public static final int me_login_now = 2131952138;
        public static final int me_login_success = 2131952139;
        public static final int me_login_dorratec = 2131952140;
        public static final int me_logout = 2131952141;
        public static final int me_logout_confirm = 2131952142;
        public static final int me_next = 2131952144;
        public static final int me_nickname_existed = 2131952147;
        public static final int me_nickname_illegal_kw = 2131952150;
        public static final int me_pass_error = 2131952153;
        public static final int me_pass_not_equal = 2131952154;
        public static final int me_pass_success_self_login = 2131952155;
        public static final int me_phone_bound = 2131952156;
        public static final int me_phone_error = 2131952157;
        public static final int me_phone_not_register = 2131952158;
        public static final int me_register = 2131952163;
        public static final int me_register_by_email = 2131952164;
        public static final int me_register_by_phone = 2131952165;
        public static final int me_register_now = 2131952166;
        public static final int me_register_success = 2131952167;
        public static final int me_register_success_self_login = 2131952168;
        public static final int me_register_dorratec = 2131952169;
        public static final int me_reset_pass = 2131952170;
        public static final int me_self_login_failed = 2131952171;
        public static final int me_set_new_pass = 2131952172;
        public static final int me_set_pass = 2131952173;
        public static final int me_third_title = 2131952176;
        public static final int privacy_policy = 2131952316;
        public static final int privacy_policy_uri = 2131952317;
        public static final int private_agree = 2131952319;
        public static final int private_cancel = 2131952320;
        public static final int request_error = 2131952333;
        public static final int retry_network = 2131952347;
        public static final int set_account_bound_retry = 2131952365;
        public static final int set_bind = 2131952367;
        public static final int set_bind_already_failed = 2131952368;
        public static final int set_bind_cahnge_phone = 2131952369;
        public static final int set_bind_change_email = 2131952370;
        public static final int set_bind_change_success = 2131952371;
        public static final int set_bind_commit = 2131952372;
        public static final int set_bind_failed = 2131952373;
        public static final int set_bind_private_third = 2131952374;
        public static final int set_bind_success = 2131952375;
        public static final int set_manage = 2131952380;
        public static final int set_private = 2131952382;
        public static final int set_private_account_bind = 2131952383;
        public static final int set_private_account_bind_title = 2131952384;
        public static final int set_private_email = 2131952385;
        public static final int set_private_input_pass = 2131952386;
        public static final int set_private_modify_by_email = 2131952387;
        public static final int set_private_modify_by_phone = 2131952388;
        public static final int set_private_more_input_pass = 2131952389;
        public static final int set_private_phone = 2131952390;
        public static final int set_private_reset_pass = 2131952391;
        public static final int set_private_set_new_pass_success = 2131952392;
        public static final int set_remove_bind = 2131952393;
        public static final int set_remove_bind_confirm = 2131952394;
        public static final int set_remove_bind_email = 2131952395;
        public static final int set_remove_bind_failed = 2131952396;
        public static final int set_remove_bind_phone = 2131952397;
        public static final int set_remove_bind_success = 2131952398;
        public static final int set_subscibe_dorratec = 2131952399;
        public static final int set_un_bind = 2131952400;
        public static final int share_app_uninstalled = 2131952409;
        public static final int share_content = 2131952410;
        public static final int share_facebook = 2131952411;
        public static final int share_failed = 2131952412;
        public static final int share_kwai = 2131952413;
        public static final int share_moment = 2131952414;
        public static final int share_qq = 2131952415;
        public static final int share_qq_zone = 2131952416;
        public static final int share_success = 2131952417;
        public static final int share_title = 2131952418;
        public static final int share_twitter = 2131952419;
        public static final int share_we_chat = 2131952420;
        public static final int share_weibo = 2131952421;
        public static final int user_agreement = 2131952480;
        public static final int user_agreement_uri = 2131952481;

        private string() {
        }
    }

    public static final class style {
        public static final int AccountEditTextStyle = 2132017152;
        public static final int ImageButtonStyle = 2132017487;
        public static final int MeDivider = 2132017507;
        public static final int SetTextArrowStyle = 2132017540;
        public static final int SetTextViewStyle = 2132017541;
        public static final int TitleTvStyle = 2132017899;

        private style() {
        }
    }

    public static final class styleable {
        public static final int InputCodeView_codeBackground = 0;
        public static final int InputCodeView_codeColor = 1;
        public static final int InputCodeView_codeLength = 2;
        public static final int InputCodeView_codeSize = 3;
        public static final int MeView_meAutoSizeMaxTextSize = 0;
        public static final int MeView_meAutoSizeMinTextSize = 1;
        public static final int MeView_meBackground = 2;
        public static final int MeView_meCodePaddingEnd = 3;
        public static final int MeView_meDeleteVisible = 4;
        public static final int MeView_meDrawablePadding = 5;
        public static final int MeView_meDrawableRight = 6;
        public static final int MeView_meEditable = 7;
        public static final int MeView_meGetCodeBtnBackground = 8;
        public static final int MeView_meGetCodeBtnTextColor = 9;
        public static final int MeView_meGetCodeBtnTextSize = 10;
        public static final int MeView_meIsBlackBg = 11;
        public static final int MeView_meNameCodeTextSize = 12;
        public static final int MeView_meNameShowCode = 13;
        public static final int MeView_meSeeDrawable = 14;
        public static final int MeView_meTextColor = 15;
        public static final int MeView_meTextColorHint = 16;
        public static final int MeView_meTextHint = 17;
        public static final int MeView_meTextSize = 18;
        public static final int MeView_meTextSizeHint = 19;
        public static final int[] InputCodeView = {2130968797, 2130968798, 2130968799, 2130968800};
        public static final int[] MeView = {2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352};

        private styleable() {
        }
    }
}
