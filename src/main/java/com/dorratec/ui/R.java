package com.dorratec.ui;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int fragment_slide_in_bottom = 2130772004;
        public static final int fragment_slide_out_bottom = 2130772005;

        private anim() {
        }
    }

    public static final class dimen {
        public static final int dialog_button_text_size = 2131165330;
        public static final int dialog_dimen_button_height = 2131165331;
        public static final int dialog_dimen_divider = 2131165332;
        public static final int dialog_dimen_input = 2131165333;
        public static final int dialog_dimen_input_num = 2131165334;
        public static final int dialog_dimen_message = 2131165335;
        public static final int dialog_dimen_title = 2131165336;
        public static final int dialog_horizontal_edge = 2131165337;
        public static final int dialog_input_height = 2131165338;
        public static final int dialog_radius = 2131165339;
        public static final int dialog_vertical_edge = 2131165340;
        public static final int dialog_vertical_gap = 2131165341;
        public static final int dialog_width = 2131165342;
        public static final int zyui_bottom_dialog_dark_radius = 2131165827;
        public static final int zyui_bottom_dialog_radius = 2131165828;
        public static final int zyui_btn_big_radius = 2131165829;
        public static final int zyui_btn_capsule_radius = 2131165830;
        public static final int zyui_btn_middle_radius = 2131165831;
        public static final int zyui_btn_small_radius = 2131165832;
        public static final int zyui_btn_white_stroke = 2131165833;
        public static final int zyui_dialog_radius = 2131165834;
        public static final int zyui_sliders_1_height = 2131165835;
        public static final int zyui_sliders_4_height = 2131165836;
        public static final int zyui_sliders_radius = 2131165837;
        public static final int zyui_sliders_thumb_inner = 2131165838;
        public static final int zyui_sliders_thumb_out = 2131165839;
        public static final int zyui_text_10 = 2131165840;
        public static final int zyui_text_12 = 2131165841;
        public static final int zyui_text_14 = 2131165842;
        public static final int zyui_text_16 = 2131165843;
        public static final int zyui_text_18 = 2131165844;
        public static final int zyui_text_20 = 2131165845;
        public static final int zyui_tooltip_guide_radius = 2131165846;

        private dimen() {
        }
    }

    public static final class attr {
        public static final int barThumbRadius = 2130968669;
        public static final int maxHeight = 2130969328;
        public static final int progressHeight = 2130969473;
        public static final int progressHintColor = 2130969474;
        public static final int progressHintSize = 2130969475;
        public static final int progressHintVisible = 2130969476;
        public static final int shadowColor = 2130969550;
        public static final int shadowRadius = 2130969551;
        public static final int shadowVisible = 2130969552;

        private attr() {
        }
    }

    public static final class string {
        public static final int cancel = 2131951796;
        public static final int confirm = 2131951810;

        private string() {
        }
    }

    public static final class color {
        public static final int color_set_gray = 2131099722;
        public static final int dialog_color_divider = 2131099805;
        public static final int dialog_color_divider_dark = 2131099806;
        public static final int dialog_color_input = 2131099807;
        public static final int dialog_color_input_cursor = 2131099808;
        public static final int dialog_color_input_hint = 2131099809;
        public static final int dialog_color_input_num = 2131099810;
        public static final int dialog_color_message = 2131099811;
        public static final int dialog_color_message_dark = 2131099812;
        public static final int dialog_color_negative = 2131099813;
        public static final int dialog_color_negative_dark = 2131099814;
        public static final int dialog_color_positive = 2131099815;
        public static final int dialog_color_positive_dark = 2131099816;
        public static final int dialog_color_positive_unable = 2131099817;
        public static final int dialog_color_text_fb = 2131099818;
        public static final int dialog_color_title = 2131099819;
        public static final int selector_btn_text_dark_color = 2131100331;
        public static final int zyui_bg_1 = 2131100370;
        public static final int zyui_bg_10 = 2131100371;
        public static final int zyui_bg_2 = 2131100372;
        public static final int zyui_bg_3 = 2131100373;
        public static final int zyui_bg_4 = 2131100374;
        public static final int zyui_bg_5 = 2131100375;
        public static final int zyui_bg_6 = 2131100376;
        public static final int zyui_bg_8 = 2131100377;
        public static final int zyui_bg_9 = 2131100378;
        public static final int zyui_bottom_dialog_bg_color = 2131100379;
        public static final int zyui_bottom_dialog_bg_dark_color = 2131100380;
        public static final int zyui_bottom_dialog_divider_color = 2131100381;
        public static final int zyui_bottom_dialog_divider_dark_color = 2131100382;
        public static final int zyui_bottom_dialog_item_pressed_bg_dark_color = 2131100383;
        public static final int zyui_btn_blue_disable = 2131100384;
        public static final int zyui_btn_blue_gradients_end_disable = 2131100385;
        public static final int zyui_btn_blue_gradients_end_normal = 2131100386;
        public static final int zyui_btn_blue_gradients_start_disable = 2131100387;
        public static final int zyui_btn_blue_gradients_start_normal = 2131100388;
        public static final int zyui_btn_blue_normal = 2131100389;
        public static final int zyui_btn_pressed_bg = 2131100390;
        public static final int zyui_btn_white_disable = 2131100391;
        public static final int zyui_btn_white_normal = 2131100392;
        public static final int zyui_color_9_15 = 2131100393;
        public static final int zyui_color_transparent = 2131100394;
        public static final int zyui_colour_1 = 2131100395;
        public static final int zyui_colour_10 = 2131100396;
        public static final int zyui_colour_11 = 2131100397;
        public static final int zyui_colour_12 = 2131100398;
        public static final int zyui_colour_2 = 2131100399;
        public static final int zyui_colour_3 = 2131100400;
        public static final int zyui_colour_4 = 2131100401;
        public static final int zyui_colour_5 = 2131100402;
        public static final int zyui_colour_6 = 2131100403;
        public static final int zyui_colour_7 = 2131100404;
        public static final int zyui_colour_8 = 2131100405;
        public static final int zyui_colour_9 = 2131100406;
        public static final int zyui_icon_1 = 2131100407;
        public static final int zyui_icon_2 = 2131100408;
        public static final int zyui_icon_3 = 2131100409;
        public static final int zyui_icon_4 = 2131100410;
        public static final int zyui_icon_5 = 2131100411;
        public static final int zyui_sliders_bg = 2131100412;
        public static final int zyui_state_1 = 2131100413;
        public static final int zyui_state_2 = 2131100414;
        public static final int zyui_state_3 = 2131100415;
        public static final int zyui_text_1 = 2131100416;
        public static final int zyui_text_2 = 2131100417;
        public static final int zyui_text_3 = 2131100418;
        public static final int zyui_text_4 = 2131100419;
        public static final int zyui_text_5 = 2131100420;
        public static final int zyui_text_6 = 2131100421;
        public static final int zyui_text_7 = 2131100422;
        public static final int zyui_text_8 = 2131100423;
        public static final int zyui_text_9 = 2131100424;

        private color() {
        }
    }

    public static final class drawable {
        public static final int anim_list_loading = 2131230810;
        public static final int com_bottom_dialog_list_bg = 2131230836;
        public static final int com_bottom_dialog_list_dark_bg = 2131230837;
        public static final int com_bottom_dialog_list_dark_pressed_bg = 2131230838;
        public static final int com_dialog_bg = 2131230839;
        public static final int com_dialog_cursor = 2131230841;
        public static final int com_dialog_dark_bg = 2131230842;
        public static final int com_dialog_input_bg = 2131230843;
        public static final int ic_dialog_small_deletion = 2131230960;
        public static final int ic_loading_00000 = 2131230966;
        public static final int ic_loading_00001 = 2131230967;
        public static final int ic_loading_00002 = 2131230968;
        public static final int ic_loading_00003 = 2131230969;
        public static final int ic_loading_00004 = 2131230970;
        public static final int ic_loading_00005 = 2131230971;
        public static final int ic_loading_00006 = 2131230972;
        public static final int ic_loading_00007 = 2131230973;
        public static final int ic_loading_00008 = 2131230974;
        public static final int ic_loading_00009 = 2131230975;
        public static final int ic_loading_00010 = 2131230976;
        public static final int ic_loading_00011 = 2131230977;
        public static final int ic_loading_00012 = 2131230978;
        public static final int ic_loading_00013 = 2131230979;
        public static final int ic_loading_00014 = 2131230980;
        public static final int ic_loading_00015 = 2131230981;
        public static final int ic_loading_00016 = 2131230982;
        public static final int ic_loading_00017 = 2131230983;
        public static final int ic_loading_00018 = 2131230984;
        public static final int ic_loading_00019 = 2131230985;
        public static final int ic_loading_00020 = 2131230986;
        public static final int ic_loading_00021 = 2131230987;
        public static final int ic_loading_00022 = 2131230988;
        public static final int ic_loading_00023 = 2131230989;
        public static final int ic_loading_00024 = 2131230990;
        public static final int ic_loading_00025 = 2131230991;
        public static final int ic_loading_00026 = 2131230992;
        public static final int ic_loading_00027 = 2131230993;
        public static final int ic_loading_00028 = 2131230994;
        public static final int ic_loading_00029 = 2131230995;
        public static final int ic_loading_00030 = 2131230996;
        public static final int ic_loading_00031 = 2131230997;
        public static final int ic_zf_xj_back_white = 2131231029;
        public static final int ic_zf_zhxt_return_black = 2131231046;
        public static final int layer_list_seekbar_white_trans = 2131231253;
        public static final int pop_guide_down = 2131231348;
        public static final int pop_guide_left = 2131231349;
        public static final int pop_guide_right = 2131231350;
        public static final int pop_guide_text_bg = 2131231351;
        public static final int pop_guide_up = 2131231352;
        public static final int selector_bottom_list_btn_dark_color = 2131231362;
        public static final int selector_bottom_list_item_dark_bg = 2131231363;
        public static final int selector_btn_big_blue = 2131231364;
        public static final int selector_btn_big_blue_gradients = 2131231365;
        public static final int selector_btn_big_white = 2131231366;
        public static final int selector_btn_middle_blue = 2131231367;
        public static final int selector_btn_middle_blue_gradients = 2131231368;
        public static final int selector_btn_middle_white = 2131231369;
        public static final int selector_btn_small_blue = 2131231370;
        public static final int selector_btn_small_blue_gradients = 2131231371;
        public static final int selector_btn_small_white = 2131231372;
        public static final int shape_btn_big_blue_disabled = 2131231416;
        public static final int shape_btn_big_blue_gradients_disabled = 2131231417;
        public static final int shape_btn_big_blue_gradients_normal = 2131231418;
        public static final int shape_btn_big_blue_gradients_pressed = 2131231419;
        public static final int shape_btn_big_blue_normal = 2131231420;
        public static final int shape_btn_big_blue_pressed = 2131231421;
        public static final int shape_btn_big_white_disabled = 2131231422;
        public static final int shape_btn_big_white_normal = 2131231423;
        public static final int shape_btn_big_white_pressed = 2131231424;
        public static final int shape_btn_capsule = 2131231425;
        public static final int shape_btn_middle_blue_disabled = 2131231426;
        public static final int shape_btn_middle_blue_gradients_disabled = 2131231427;
        public static final int shape_btn_middle_blue_gradients_normal = 2131231428;
        public static final int shape_btn_middle_blue_gradients_pressed = 2131231429;
        public static final int shape_btn_middle_blue_normal = 2131231430;
        public static final int shape_btn_middle_blue_pressed = 2131231431;
        public static final int shape_btn_middle_white_disabled = 2131231432;
        public static final int shape_btn_middle_white_normal = 2131231433;
        public static final int shape_btn_middle_white_pressed = 2131231434;
        public static final int shape_btn_small_blue_disabled = 2131231435;
        public static final int shape_btn_small_blue_gradients_disabled = 2131231436;
        public static final int shape_btn_small_blue_gradients_normal = 2131231437;
        public static final int shape_btn_small_blue_gradients_pressed = 2131231438;
        public static final int shape_btn_small_blue_normal = 2131231439;
        public static final int shape_btn_small_blue_pressed = 2131231440;
        public static final int shape_btn_small_white_disabled = 2131231441;
        public static final int shape_btn_small_white_normal = 2131231442;
        public static final int shape_btn_small_white_pressed = 2131231443;
        public static final int shape_dark_divider = 2131231450;
        public static final int shape_divider = 2131231451;
        public static final int shape_divider_confirm = 2131231452;
        public static final int shape_divider_confirm_dark = 2131231453;
        public static final int shape_oval_white_10_blue_6_r_bg = 2131231458;
        public static final int zyui_gradients_1 = 2131231555;
        public static final int zyui_gradients_2 = 2131231556;
        public static final int zyui_gradients_3 = 2131231557;
        public static final int zyui_gradients_4 = 2131231558;
        public static final int zyui_gradients_5 = 2131231559;

        private drawable() {
        }
    }

    public static final class style {
        public static final int app_bar_title = 2132018260;
        public static final int btn_big_blue = 2132018261;
        public static final int btn_big_blue_gradients = 2132018262;
        public static final int btn_big_white = 2132018263;
        public static final int btn_capsule = 2132018264;
        public static final int btn_middle_blue = 2132018265;
        public static final int btn_middle_blue_gradients = 2132018266;
        public static final int btn_middle_white = 2132018267;
        public static final int btn_small_blue = 2132018268;
        public static final int btn_small_blue_gradients = 2132018269;
        public static final int btn_small_white = 2132018270;
        public static final int dialogBottomAnim = 2132018299;
        public static final int text_regular_10 = 2132018322;
        public static final int text_regular_12 = 2132018323;
        public static final int text_regular_14 = 2132018324;
        public static final int text_regular_16 = 2132018325;
        public static final int text_regular_18 = 2132018326;
        public static final int text_regular_20 = 2132018327;
        public static final int zyui_sliders_1 = 2132018330;
        public static final int zyui_sliders_4 = 2132018331;

        private style() {
        }
    }

    public static final class layout {
        public static final int zyui_appbars = 2131558687;
        public static final int zyui_dialog_waiting = 2131558688;
        public static final int zyui_frag_bottom_list_dialog = 2131558689;
        public static final int zyui_frag_confirm = 2131558690;
        public static final int zyui_item_bottom_list = 2131558691;
        public static final int zyui_pop_guide_layout = 2131558692;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int MaxHeightScrollView_maxHeight = 0;
        public static final int ShadowSeekBar_barThumbRadius = 0;
        public static final int ShadowSeekBar_progressHeight = 1;
        public static final int ShadowSeekBar_progressHintColor = 2;
        public static final int ShadowSeekBar_progressHintSize = 3;
        public static final int ShadowSeekBar_progressHintVisible = 4;
        public static final int ShadowSeekBar_shadowColor = 5;
        public static final int ShadowSeekBar_shadowRadius = 6;
        public static final int ShadowSeekBar_shadowVisible = 7;
        public static final int[] MaxHeightScrollView = {2130969328};
        public static final int[] ShadowSeekBar = {2130968669, 2130969473, 2130969474, 2130969475, 2130969476, 2130969550, 2130969551, 2130969552};

        private styleable() {
        }
    }

    public static final class id {
        public static final int cl_root_view = 2131362018;
        public static final int divider = 2131362094;
        public static final int et_input = 2131362122;
        public static final int fl_container = 2131362200;
        public static final int fl_message_container = 2131362203;
        public static final int forehead = 2131362213;
        public static final int group_clear = 2131362238;
        public static final int guideline2 = 2131362264;
        public static final int iv_left = 2131362323;
        public static final int iv_right = 2131362339;
        public static final int iv_right_2 = 2131362340;
        public static final int ll_container = 2131362382;
        public static final int negative = 2131362496;
        public static final int pb_loading = 2131362532;
        public static final int positive = 2131362544;
        public static final int rl_title_bar = 2131362594;
        public static final int tv_cancel = 2131362787;
        public static final int tv_message = 2131362856;
        public static final int tv_num_input = 2131362863;
        public static final int tv_right = 2131362889;
        public static final int tv_title = 2131362910;
        public static final int view_clear_hot_area = 2131362948;
        public static final int view_down = 2131362951;
        public static final int view_input_clear = 2131362959;
        public static final int view_left = 2131362960;
        public static final int view_right = 2131362967;
        public static final int view_up = 2131362977;
        public static final int waiting_tv = 2131362986;

        private id() {
        }
    }
}
