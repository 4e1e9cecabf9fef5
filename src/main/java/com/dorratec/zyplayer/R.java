package com.dorratec.zyplayer;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int exo_player_view = 0x7f0d006b;
        public static final int playerview_surfaceview = 0x7f0d00f4;
        public static final int playerview_textureview = 0x7f0d00f5;
        private layout() {
        }
    }

    public static final class id {
        public static final int gestureview = 0x7f0a01af;
        public static final int iv_cover = 0x7f0a0206;
        public static final int iv_error = 0x7f0a020b;
        public static final int pb_loading = 0x7f0a02e4;
        public static final int player_view = 0x7f0a02eb;
        public static final int player_view_surface = 0x7f0a02ec;
        public static final int player_view_texture = 0x7f0a02ed;
        public static final int tv_error = 0x7f0a0409;
        private id() {
        }
    }

    public static final class drawable {
        public static final int icon_loading_large = 0x7f0801de;
        public static final int icon_reload = 0x7f0801f1;
        public static final int icon_reload_pressed = 0x7f0801f3;
        public static final int selector_video_error = 0x7f0802af;
        public static final int video_loading_state = 0x7f080341;
        private drawable() {
        }
    }
}
