package lorderio.app;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int images_bg = 0x7F070084;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7F0700A2;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7F0700A3;
        public static int rn_edit_text_material = 0x7F0700B3;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 0x7F10000B;
    }

    public static final class color {
        private color() {
        }

        public static int ic_launcher_background = 0x7F05006F;
    }

    public static final class integer {
        private integer() {
        }

        public static int react_native_dev_server_port = 0x7F090034;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7F0C0000;
        public static int ic_launcher_foreground = 0x7F0C0001;
        public static int ic_launcher_round = 0x7F0C0002;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7F0F001D;
    }
}
