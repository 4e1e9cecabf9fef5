package com.dorratec.android;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int focus_inner_circle = 2130772001;
        public static final int focus_outer_circle = 2130772002;

        private anim() {
        }
    }

    public static final class attr {
        public static final int allow_open_audio_ignore_fps = 2130968625;
        public static final int beauty_mode = 2130968675;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ae_sun = 2131230806;
        public static final int ae_sun_tran = 2131230807;
        public static final int focus_marker_fill = 2131230936;
        public static final int focus_marker_outline = 2131230937;
        public static final int ic_camera_ev_lock = 2131230957;
        public static final int ic_camera_photography_centel = 2131230958;
        public static final int ic_focus = 2131230961;
        public static final int ic_focus_inner = 2131230962;
        public static final int ic_fouce_outer = 2131230963;
        public static final int ic_sun = 2131231006;
        public static final int shape_black_toast = 2131231415;
        public static final int shape_rectangle_yellow_16_corner = 2131231498;

        private drawable() {
        }
    }

    public static final class Id {
        public static final int aeSun = 2131361904;
        public static final int beauty = 2131361930;
        public static final int beauty_filter = 2131361931;
        public static final int filter = 2131362193;
        public static final int focusContainer = 2131362210;
        public static final int focusImg = 2131362211;
        public static final int focusLayout = 2131362212;
        public static final int iv_lock = 2131362325;
        public static final int none = 2131362502;

        private Id() {
        }
    }

    public static final class layout {
        public static final int layout_mask_ae_af_lock = 2131558556;
        public static final int layout_mask_ae_af_lock_separate = 2131558557;
        public static final int layout_mask_basic = 2131558558;

        private layout() {
        }
    }

    public static final class raw {
        public static final int shutter_click = 2131886087;
        public static final int video_start = 2131886091;
        public static final int video_stop = 2131886092;

        private raw() {
        }
    }

    public static final class string {
        public static final int ae_af_lock = 2131951666;
        public static final int spaceIsLow_content = 2131952423;
        public static final int video_reach_size_limit = 2131952486;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] CameraView = {2130968625, 2130968675};
        public static final int CameraView_allow_open_audio_ignore_fps = 0;
        public static final int CameraView_beauty_mode = 1;

        private styleable() {
        }
    }
}
