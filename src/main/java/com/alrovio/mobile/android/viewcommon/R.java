package com.alrovio.mobile.android.viewcommon;

public final class R {
    public static final class anim {
        public static final int slide_down = 2130968613;
        public static final int slide_up = 2130968616;
    }
    public static final class array {
        public static final int list_topic = 2131165187;
    }
    public static final class drawable {
        public static final int black_button_gradient = 2130837566;
        public static final int border_rounded_edges = 2130837573;
        public static final int common_arrow = 2130837574;
        public static final int common_bg = 2130837575;
        public static final int common_bt_back = 2130837576;
        public static final int common_header_bg = 2130837578;
        public static final int common_profile_separator = 2130837580;
        public static final int common_profile_separator_frame = 2130837581;
        public static final int green_button_gradient = 2130837607;
        public static final int green_gradient = 2130837608;
    }
    public static final class id {
        public static final int ImageView01 = 2131558565;
        public static final int LinearLayout1 = 2131558548;
        public static final int View01 = 2131558508;
        public static final int btnAddMusic = 2131558576;
        public static final int btnCallSupport = 2131558510;
        public static final int btnClose = 2131558505;
        public static final int btnDownload = 2131558580;
        public static final int btnFeedback = 2131558509;
        public static final int btnNext = 2131558572;
        public static final int btnPageBack = 2131558550;
        public static final int btnPlay = 2131558569;
        public static final int btnPlay_land = 2131558560;
        public static final int btnPlaylist = 2131558575;
        public static final int btnPrevious = 2131558568;
        public static final int btnRepaet = 2131558567;
        public static final int btnSend = 2131558584;
        public static final int btnShare = 2131558552;
        public static final int btnShuffle = 2131558573;
        public static final int btnStop = 2131558571;
        public static final int btnStop_land = 2131558562;
        public static final int footerLayout = 2131558574;
        public static final int headerLayout = 2131558549;
        public static final int imgIcon = 2131558503;
        public static final int myCoverView = 2131558553;
        public static final int pgbPlayControl = 2131558570;
        public static final int pgbPlayControl_land = 2131558561;
        public static final int playBarLayout = 2131558554;
        public static final int playConsole = 2131558566;
        public static final int playControlLayout = 2131558558;
        public static final int playControl_land = 2131558559;
        public static final int profile_setting_displayname_button = 2131558588;
        public static final int profile_setting_lifestyle_setting_button = 2131558590;
        public static final int profile_setting_mystuff_text = 2131558594;
        public static final int profile_setting_payment_setting_button = 2131558592;
        public static final int profilesetting_header_frame = 2131558583;
        public static final int profilesetting_profile_info_frame = 2131558585;
        public static final int profilesetting_profile_privacy_setting = 2131558595;
        public static final int songCurrentDurationLabel = 2131558555;
        public static final int songProgressBar = 2131558556;
        public static final int songTitle = 2131558563;
        public static final int songTotalDurationLabel = 2131558557;
        public static final int spnTopic = 2131558586;
        public static final int textView2 = 2131558578;
        public static final int txtAccount = 2131558601;
        public static final int txtAndroidVersion = 2131558593;
        public static final int txtAppName = 2131558596;
        public static final int txtAppVersion = 2131558597;
        public static final int txtCN = 2131558598;
        public static final int txtCurrentOrderMusic = 2131558577;
        public static final int txtDescAudio = 2131558564;
        public static final int txtDetail = 2131558507;
        public static final int txtDevice = 2131558591;
        public static final int txtMaxMusic = 2131558579;
        public static final int txtMessage = 2131558589;
        public static final int txtNetwork = 2131558599;
        public static final int txtPageTitle = 2131558551;
        public static final int txtSSOID = 2131558600;
        public static final int txtTitle = 2131558504;
        public static final int txtWarnning = 2131558587;
        public static final int view1 = 2131558506;
    }
    public static final class layout {
        public static final int about_dialog = 2130903064;
        public static final int cover_main = 2130903077;
        public static final int feedback = 2130903079;
    }
    public static final class string {
        public static final int api_feedback = 2131099774;
        public static final int app_displayname = 2131099704;
        public static final int app_name = 2131099775;
        public static final int button_call_support = 2131099709;
        public static final int button_feedback = 2131099778;
        public static final int button_ok = 2131099711;
        public static final int hello = 2131099780;
        public static final int msg_pass_least_10 = 2131099781;
        public static final int send_ok = 2131099773;
        public static final int sendtext = 2131099783;
    }
    public static final class style {
        public static final int DialogAnimation = 2131296441;
    }
}
