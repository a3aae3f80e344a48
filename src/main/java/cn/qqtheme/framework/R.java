package cn.qqtheme.framework;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int color_picker_cursor_bottom = 2131230868;

        public static final int color_picker_cursor_top = 2131230869;

        public static final int file_picker_file = 2131230917;

        public static final int file_picker_folder = 2131230918;

        public static final int file_picker_home = 2131230919;

        public static final int file_picker_updir = 2131230920;

        private drawable() {
        }
    }

    public static final class style {
        public static final int Animation_Popup = 2131820551;

        private style() {
        }
    }
}
