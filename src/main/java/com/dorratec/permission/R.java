package com.dorratec.permission;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099702;
        public static final int colorPrimary = 2131099703;
        public static final int colorPrimaryDark = 2131099704;
        public static final int com_color_transparent = 2131099747;
        public static final int com_color_white = 2131099748;
        public static final int com_color_white_F2F2F2 = 2131099764;
        public static final int denied_permission_dialog_btn_color_negative = 2131099765;
        public static final int denied_permission_dialog_btn_color_positive = 2131099766;

        private color() {
        }
    }

    public static final class drawable {
        public static final int app_logo_tip = 2131230812;
        public static final int shape_rectangle_white_10_corner_tip = 2131231484;
        public static final int shape_rectangle_white_14_corner = 2131231485;

        private drawable() {
        }
    }

    public static final class id {
        public static final int divider = 2131362094;
        public static final int divider1 = 2131362095;
        public static final int negative = 2131362496;
        public static final int positive = 2131362544;
        public static final int tv_description = 2131362808;
        public static final int tv_info = 2131362843;
        public static final int tv_message = 2131362856;
        public static final int tv_title = 2131362910;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_tip_permission = 2131558501;
        public static final int permission_frag_confirm = 2131558643;

        private layout() {
        }
    }

    public static final class string {
        public static final int cancel = 2131951796;
        public static final int permission_audio_rationale = 2131952262;
        public static final int permission_bluetooth_rationale = 2131952263;
        public static final int permission_camera_denied = 2131952264;
        public static final int permission_camera_denied_description = 2131952265;
        public static final int permission_camera_rationale = 2131952266;
        public static final int permission_camera_use_description = 2131952267;
        public static final int permission_camera_use_explanation = 2131952268;
        public static final int permission_location_denied = 2131952269;
        public static final int permission_location_denied_description = 2131952270;
        public static final int permission_location_rationale = 2131952271;
        public static final int permission_location_use_description = 2131952272;
        public static final int permission_location_use_explanation = 2131952273;
        public static final int permission_mic_denied = 2131952274;
        public static final int permission_mic_denied_description = 2131952275;
        public static final int permission_mic_use_description = 2131952276;
        public static final int permission_mic_use_explanation = 2131952277;
        public static final int permission_near_device_denied = 2131952278;
        public static final int permission_near_device_denied_description = 2131952279;
        public static final int permission_near_device_description = 2131952280;
        public static final int permission_near_device_explanation = 2131952281;
        public static final int permission_phone_rationale = 2131952282;
        public static final int permission_photo_video_rationale = 2131952283;
        public static final int permission_record_rationale = 2131952284;
        public static final int permission_storage_denied = 2131952285;
        public static final int permission_storage_denied_description = 2131952286;
        public static final int permission_storage_rationale = 2131952287;
        public static final int permission_storage_use_description = 2131952288;
        public static final int permission_storage_use_explanation = 2131952289;
        public static final int request_permission = 2131952334;
        public static final int settings = 2131952404;

        private string() {
        }
    }

    public static final class style {
        public static final int EasyPermissions = 2132017441;
        public static final int EasyPermissions_Transparent = 2132017442;

        private style() {
        }
    }
}
