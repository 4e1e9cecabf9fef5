package com.dorratec.device;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131951703;
        public static final int device_activation_fail_describe = 2131951821;
        public static final int device_activation_fail_version_error = 2131951822;

        public static final int active_device_activation_area_error;
        public static final int active_device_activation_other_error;
        public static final int active_device_activation_repeat_error;
        public static final int active_device_activation_version_error;

        static {
            active_device_activation_area_error = 2131951661;
            active_device_activation_other_error = 2131951662;
            active_device_activation_repeat_error = 2131951663;
            active_device_activation_version_error = 2131951664;
        }

        private string() {

        }
    }
}
