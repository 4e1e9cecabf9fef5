package com.dorratec.accountui;

public final class R {
    private R() {

    }
    public static final class id {
        private id() {

        }
        public static final int action_bindChangeFirstFragment_to_bindChangeSecondFragment = 2131361875;

        public static final int action_bindChangeSecondFragment_to_bindSuccessFragment = 2131361876;

        public static final int action_bindNormalFragment_to_bindSuccessFragment = 2131361877;

        public static final int action_bindSuccessFragment_to_bindChangeFragment = 2131361878;

        public static final int action_bindSuccessFragment_to_bindNormalFragment = 2131361879;

        public static final int action_chooseModifyPassFragment_to_modifyPassFragment = 2131361880;

        public static final int action_modifyPassFragment_to_setNewPassFragment = 2131361896;

        public static final int action_privateBindFragment_to_bindSuccessFragment = 2131361897;

        public static final int action_privateBindFragment_to_bindThirdFragment = 2131361898;

        public static final int action_visitorBindFragment_to_setPassFragment = 2131361900;

        public static final int bindChangeFirstFragment = 2131361935;

        public static final int bindChangeSecondFragment = 2131361936;

        public static final int bindNormalFragment = 2131361937;

        public static final int bindSuccessFragment = 2131361938;

        public static final int bindThirdFragment = 2131361939;

        public static final int bt_error = 2131361947;

        public static final int bt_get_code = 2131361948;

        public static final int cb_agree_dorratec = 2131361966;

        public static final int cb_change = 2131361967;

        public static final int cb_receive_dorratec = 2131361975;

        public static final int chooseModifyPassFragment = 2131361994;

        public static final int cl_me_account = 2131362012;

        public static final int cv_code = 2131362059;

        public static final int fl_status = 2131362205;

        public static final int fragment_container = 2131362215;

        public static final int iv_back = 2131362298;

        public static final int iv_bg = 2131362300;

        public static final int iv_title = 2131362347;

        public static final int iv_title_left = 2131362350;

        public static final int ll_error = 2131362384;

        public static final int ll_third = 2131362388;

        public static final int ll_third_title = 2131362389;

        public static final int loginFragment = 2131362390;

        public static final int loginQuickFragment = 2131362391;

        public static final int login_facebook = 2131362400;

        public static final int login_qq = 2131362401;

        public static final int login_twitter = 2131362402;

        public static final int login_weibo = 2131362403;

        public static final int login_weixin = 2131362404;

        public static final int mnv_name = 2131362438;

        public static final int mnv_pass_first = 2131362439;

        public static final int modifyPassFragment = 2131362441;

        public static final int mpv_get_code = 2131362449;

        public static final int mpv_pass = 2131362450;

        public static final int mpv_pass_second = 2131362452;

        public static final int nav_graph = 2131362483;

        public static final int nav_host_fragment = 2131362485;

        public static final int nav_set_private = 2131362487;

        public static final int nav_set_private_no_third_bind = 2131362488;

        public static final int pb_loading = 2131362532;

        public static final int privateBindFragment = 2131362547;

        public static final int registerFragment = 2131362548;

        public static final int setNewPassFragment = 2131362640;

        public static final int setPassFragment = 2131362641;

        public static final int sv_status = 2131362699;

        public static final int thirdBindFragment = 2131362700;

        public static final int tv_commit = 2131362797;

        public static final int tv_email = 2131362822;

        public static final int tv_empty = 2131362823;

        public static final int tv_error = 2131362825;

        public static final int tv_facebook = 2131362826;

        public static final int tv_forget_pass = 2131362834;

        public static final int tv_get_code = 2131362836;

        public static final int tv_login = 2131362849;

        public static final int tv_login_code = 2131362850;

        public static final int tv_password_tip = 2131362867;

        public static final int tv_phone = 2131362878;

        public static final int tv_qq = 2131362885;

        public static final int tv_register = 2131362886;

        public static final int tv_success = 2131362900;

        public static final int tv_third = 2131362907;

        public static final int tv_third_login = 2131362908;

        public static final int tv_title = 2131362910;

        public static final int tv_title_center = 2131362912;

        public static final int tv_title_content = 2131362913;

        public static final int tv_top_right = 2131362915;

        public static final int tv_wechat = 2131362925;

        public static final int tv_weibo = 2131362926;

        public static final int video_bg = 2131362943;

        public static final int view_title = 2131362968;

        public static final int visitorBindFragment = 2131362980;

        public static final int web = 2131362987;
    }
    public static final class drawable {
        private drawable() {

        }
        public static final int ic_zf_sq_home_input_go = 2131231026;

        public static final int ic_zf_xj_back_white = 2131231029;

        public static final int ic_zf_zhxt_agreement_not_selected = 2131231035;

        public static final int ic_zf_zhxt_big_logo = 2131231036;

        public static final int ic_zf_zhxt_facebook = 2131231040;

        public static final int ic_zf_zhxt_logo = 2131231043;

        public static final int ic_zf_zhxt_protocol_selection = 2131231044;

        public static final int ic_zf_zhxt_qq = 2131231045;

        public static final int ic_zf_zhxt_return_black = 2131231046;

        public static final int ic_zf_zhxt_return_white = 2131231048;

        public static final int ic_zf_zhxt_twitter = 2131231051;

        public static final int ic_zf_zhxt_weibo = 2131231054;

        public static final int ic_zf_zhxt_weixin = 2131231055;

        public static final int pic_emptypage_wuwangluo_white = 2131231344;

        public static final int pic_logon_bg = 2131231345;

        public static final int selector_account_agree_btn = 2131231356;

        public static final int selector_btn_white_register = 2131231373;

        public static final int shape_rectangle_blue_6_corner = 2131231473;

        public static final int shape_rectangle_register_white_corner = 2131231477;

        public static final int shape_rectangle_register_white_corner_4 = 2131231478;

        public static final int shape_rectangle_register_white_pressed_corner = 2131231479;
    }
    public static final class color {
        private color() {

        }
        public static final int color_get_code_btn = 2131099720;

        public static final int selector_black_2_30 = 2131100327;

        public static final int selector_private_btn_bg = 2131100352;

        public static final int selector_private_btn_dark_bg = 2131100353;

        public static final int selector_white_2_30 = 2131100354;
    }
    public static final class dimen {
        private dimen() {

        }
        public static final int account_margin = 2131165266;

        public static final int publish_height = 2131165796;

        public static final int set_margin = 2131165797;
    }
    public static final class layout {
        private layout() {

        }
        public static final int activity_account_cancellation = 2131558428;

        public static final int base_status_view = 2131558445;

        public static final int fragment_account_cancellation = 2131558512;

        public static final int me_account_act = 2131558578;

        public static final int me_account_get_code_frag = 2131558579;

        public static final int me_account_login_frag = 2131558580;

        public static final int me_account_login_quick_frag = 2131558581;

        public static final int me_account_main_frag = 2131558582;

        public static final int me_account_self_login_dialog = 2131558583;

        public static final int me_acoount_set_pass_frag = 2131558584;

        public static final int me_visitor_bind_act = 2131558598;

        public static final int set_private_bind_act = 2131558651;

        public static final int set_private_bind_frag = 2131558652;

        public static final int set_private_bind_success_frag = 2131558653;

        public static final int set_private_bind_third_frag = 2131558654;

        public static final int set_private_choose_modify_pass = 2131558655;

        public static final int set_private_get_code_frag = 2131558656;

        public static final int set_private_modify_pass_act = 2131558657;

        public static final int set_private_no_third_bind_act = 2131558658;

        public static final int set_private_set_new_pass_frag = 2131558659;
    }
    public static final class navigation {
        private navigation() {

        }
        public static final int nav_account = 2131755008;

        public static final int nav_set_private_bind = 2131755011;

        public static final int nav_set_private_modify = 2131755012;

        public static final int nav_set_private_no_third_bind = 2131755013;

        public static final int nav_visitor_bind = 2131755014;
    }
    public static final class style {
        private style() {

        }
        public static final int SetTextArrowStyle = 2132017540;

        public static final int SetTextViewStyle = 2132017541;

        public static final int TitleTvStyle = 2132017899;
    }
}
