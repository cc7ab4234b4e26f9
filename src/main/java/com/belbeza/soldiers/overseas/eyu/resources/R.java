package com.belbeza.soldiers.overseas.eyu.resources;

public final class R {
    private R() {
        // prevents access
    }

    public static final class id {
        public static final int lv_dislike_custom = 0x7f0700a2;

        private id() {
            // prevents access
        }
    }

    public static final class xml {
        public static final int file_paths = 0x7f100002;

        private xml() {
            // prevents access
        }
    }


    public static final class layout {
        public static final int dlg_dislike_custom = 0x7f090021;

        private layout() {
            // prevents access
        }
    }
}
