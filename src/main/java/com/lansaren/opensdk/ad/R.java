package com.lansaren.opensdk.ad;

public final class R {
    private R() {
        // prevents access
    }

    public static final class drawable {
        public static final int progressbar = 0x7f0600b7;

        private drawable() {
            // prevents access
        }
    }

    public static final class id {
        public static final int rotateloading = 0x7f0700d0;


        public static final int applovin_media_image = 0x7f070044;
        public static final int native_ad_bg_layout = 0x7f0700aa;

        public static final int native_ad_call_btn = 0x7f0700ab;
        public static final int native_ad_close_btn = 0x7f0700ad;
        public static final int native_ad_desc = 0x7f0700af;
        public static final int native_ad_icon = 0x7f0700b0;
        public static final int native_ad_media_layout = 0x7f0700b1;
        public static final int native_ad_title = 0x7f0700b2;
        public static final int native_ad_choices_framelayout=0x7f0700ac;
        private id() {
            // prevents access
        }
    }


    public static final class layout {


        public static final int dialog_loading = 0x7f090020;
        public static final int applovin_media_view = 0x7f09001c;

        private layout() {
            // prevents access
        }
    }

    public static final class string {

        public static final int ad_failed_to_load=0x7f0d0028;

        public static final int app_name = 0x7f0d0029;

        private string() {
            // prevents access
        }
    }

    public static final class style {
        public static final int loadDialog = 0x7f0e0185;

        private style() {
            // prevents access
        }
    }
}
