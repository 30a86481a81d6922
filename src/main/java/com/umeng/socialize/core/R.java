package com.umeng.socialize.core;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 0x7f0701a7;
        public static final int umeng_socialize_btn_bg = 0x7f0701a8;
        public static final int umeng_socialize_copy = 0x7f0701a9;
        public static final int umeng_socialize_copyurl = 0x7f0701aa;
        public static final int umeng_socialize_delete = 0x7f0701ab;
        public static final int umeng_socialize_edit_bg = 0x7f0701ac;
        public static final int umeng_socialize_menu_default = 0x7f0701ae;
        public static final int umeng_socialize_more = 0x7f0701af;
        public static final int umeng_socialize_share_music = 0x7f0701b2;
        public static final int umeng_socialize_share_video = 0x7f0701b3;
        public static final int umeng_socialize_share_web = 0x7f0701b4;

        private drawable() {}
    }

    public static final class id {
        public static final int progress_bar_parent = 0x7f0801eb;
        public static final int root = 0x7f0801fc;
        public static final int socialize_image_view = 0x7f08022a;
        public static final int socialize_text_view = 0x7f08022b;
        public static final int umeng_back = 0x7f0802fa;
        public static final int umeng_del = 0x7f0802fb;
        public static final int umeng_image_edge = 0x7f0802fc;
        public static final int umeng_share_btn = 0x7f0802fd;
        public static final int umeng_share_icon = 0x7f0802fe;
        public static final int umeng_socialize_follow = 0x7f0802ff;
        public static final int umeng_socialize_follow_check = 0x7f080300;
        public static final int umeng_socialize_share_bottom_area = 0x7f080301;
        public static final int umeng_socialize_share_edittext = 0x7f080302;
        public static final int umeng_socialize_share_titlebar = 0x7f080303;
        public static final int umeng_socialize_share_word_num = 0x7f080304;
        public static final int umeng_socialize_titlebar = 0x7f080305;
        public static final int umeng_title = 0x7f080306;
        public static final int umeng_web_title = 0x7f080307;
        public static final int webView = 0x7f080322;

        private id() {}
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 0x7f0b00b7;
        public static final int umeng_socialize_oauth_dialog = 0x7f0b00b9;
        public static final int umeng_socialize_share = 0x7f0b00ba;

        private layout() {}
    }

    public static final class string {
        public static final int umeng_socialize_sharetodouban = 0x7f0f00ca;
        public static final int umeng_socialize_sharetolinkin = 0x7f0f00cb;
        public static final int umeng_socialize_sharetorenren = 0x7f0f00cc;
        public static final int umeng_socialize_sharetosina = 0x7f0f00cd;
        public static final int umeng_socialize_sharetotencent = 0x7f0f00ce;
        public static final int umeng_socialize_sharetotwitter = 0x7f0f00cf;

        private string() {}
    }

    public static final class style {
        public static final int Theme_UMDefault = 0x7f10027a;
        public static final int umeng_socialize_popup_dialog = 0x7f100473;

        private style() {}
    }
}
