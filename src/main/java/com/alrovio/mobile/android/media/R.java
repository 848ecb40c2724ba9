package com.alrovio.mobile.android.media;

public final class R {

    public static final class id {
        public static final int LinearLayout1 = 2131558548;
        public static final int btnClose = 2131558505;
        public static final int btnGenLive = 2131558618;
        public static final int btnGenMV = 2131558619;
        public static final int btnGenMusic = 2131558620;
        public static final int btnGo = 2131558621;
        public static final int btnGotvs = 2131558622;
        public static final int btnNext = 2131558572;
        public static final int btnPause = 2131558627;
        public static final int btnPlay = 2131558569;
        public static final int btnStop = 2131558571;
        public static final int charge = 2131558615;
        public static final int imgCover = 2131558710;
        public static final int logMessage = 2131558616;
        public static final int pgbPlayControl = 2131558570;
        public static final int progress_small = 2131558718;
        public static final int seekBar = 2131558626;
        public static final int txtDecs = 2131558624;
        public static final int txtDesc = 2131558712;
        public static final int txtSDK = 2131558609;
        public static final int txtState = 2131558623;
        public static final int txtTime = 2131558625;
        public static final int txtTitle = 2131558504;
        public static final int txt_channelidtvs = 2131558611;
        public static final int txt_content_id = 2131558602;
        public static final int txt_content_type = 2131558607;
        public static final int txt_device = 2131558605;
        public static final int txt_du = 2131558614;
        public static final int txt_lifestyle = 2131558608;
        public static final int txt_product_id = 2131558603;
        public static final int txt_project_id = 2131558604;
        public static final int txt_projectidtvs = 2131558610;
        public static final int txt_scope = 2131558606;
        public static final int txt_stimetvs = 2131558613;
        public static final int txt_typetvs = 2131558612;
        public static final int videoview_loading = 2131558717;
        public static final int videoview_videoplayer = 2131558716;
        public static final int viewGenerateZone = 2131558617;
        public static final int zoneContent = 2131558711;
    }

    public static final class layout {
        public static final int form_input = 2130903080;
        public static final int form_input_service = 2130903081;
        public static final int player_mini_noti = 2130903134;
        public static final int vdo_streaming_display = 2130903143;
        public static final int videoplayer_activity = 2130903144;
    }

    public static final class drawable {
        public static final int wrapper_play_bt_back = 2130837639;
        public static final int wrapper_play_bt_next = 2130837640;
        public static final int wrapper_play_bt_pause = 2130837641;
        public static final int wrapper_play_bt_play = 2130837642;
    }

    public static final class string {
        public static final int app_name = 2131099775;
        public static final int app_version = 2131099706;
        public static final int str_loading = 2131099784;
    }
}
