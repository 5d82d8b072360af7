package com.brivotor.damlanindolabi;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int centered = 2130903192;
        public static int clipPadding = 2130903233;
        public static int fadeDelay = 2130903477;
        public static int fadeLength = 2130903478;
        public static int fades = 2130903479;
        public static int fillColor = 2130903485;
        public static int footerColor = 2130903533;
        public static int footerIndicatorHeight = 2130903534;
        public static int footerIndicatorStyle = 2130903535;
        public static int footerIndicatorUnderlinePadding = 2130903536;
        public static int footerLineHeight = 2130903537;
        public static int footerPadding = 2130903538;
        public static int frameLabelColor = 2130903542;
        public static int gapWidth = 2130903545;
        public static int linePosition = 2130903704;
        public static int lineWidth = 2130903706;
        public static int pageColor = 2130903867;
        public static int radius = 2130903903;
        public static int selectedBold = 2130903930;
        public static int selectedColor = 2130903931;
        public static int snap = 2130903970;
        public static int songLabelColor = 2130903971;
        public static int strokeColor = 2130903999;
        public static int strokeWidth = 2130904000;
        public static int titlePadding = 2130904139;
        public static int topPadding = 2130904155;
        public static int unselectedColor = 2130904180;
        public static int vpiCirclePageIndicatorStyle = 2130904190;
        public static int vpiIconPageIndicatorStyle = 2130904191;
        public static int vpiLinePageIndicatorStyle = 2130904192;
        public static int vpiTabPageIndicatorStyle = 2130904193;
        public static int vpiTitlePageIndicatorStyle = 2130904194;
        public static int vpiUnderlinePageIndicatorStyle = 2130904195;
    }

    public static final class bool {
        private bool() {}

        public static int default_circle_indicator_centered = 2130968578;
        public static int default_circle_indicator_snap = 2130968579;
        public static int default_line_indicator_centered = 2130968580;
        public static int default_title_indicator_selected_bold = 2130968581;
        public static int default_underline_indicator_fades = 2130968582;
    }

    public static final class color {
        private color() {}

        public static int black = 2131034145;
        public static int brown = 2131034152;
        public static int default_circle_indicator_fill_color = 2131034170;
        public static int default_circle_indicator_page_color = 2131034171;
        public static int default_circle_indicator_stroke_color = 2131034172;
        public static int default_line_indicator_selected_color = 2131034173;
        public static int default_line_indicator_unselected_color = 2131034174;
        public static int default_title_indicator_footer_color = 2131034175;
        public static int default_title_indicator_selected_color = 2131034176;
        public static int default_title_indicator_text_color = 2131034177;
        public static int default_underline_indicator_selected_color = 2131034178;
        public static int white = 2131034874;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131099729;

        public static int activity_vertical_margin = 2131099730;
        public static int default_circle_indicator_radius = 2131099744;
        public static int default_circle_indicator_stroke_width = 2131099745;
        public static int default_line_indicator_gap_width = 2131099746;
        public static int default_line_indicator_line_width = 2131099747;
        public static int default_line_indicator_stroke_width = 2131099748;
        public static int default_title_indicator_clip_padding = 2131099749;
        public static int default_title_indicator_footer_indicator_height = 2131099750;
        public static int default_title_indicator_footer_indicator_underline_padding = 2131099751;
        public static int default_title_indicator_footer_line_height = 2131099752;
        public static int default_title_indicator_footer_padding = 2131099753;
        public static int default_title_indicator_text_size = 2131099754;
        public static int default_title_indicator_title_padding = 2131099755;
        public static int default_title_indicator_top_padding = 2131099756;
        public static int menu_size = 2131100219;
        public static int text_size = 2131100431;
    }

    public static final class drawable {
        private drawable() {}

        public static int background = 2131165305;
        public static int background_text = 2131165306;
        public static int btn_close = 2131165311;

        public static int btn_download = 2131165312;

        public static int btn_episodes = 2131165313;

        public static int btn_facebook = 2131165314;

        public static int btn_gallery = 2131165315;

        public static int btn_home = 2131165316;

        public static int btn_info = 2131165317;

        public static int btn_left = 2131165318;

        public static int btn_livestream = 2131165319;

        public static int btn_right = 2131165324;

        public static int btn_share = 2131165325;
        public static int btn_song = 2131165326;
        public static int btn_songs = 2131165327;

        public static int btn_tryagain = 2131165328;

        public static int btn_twitter = 2131165329;
        public static int fail = 2131165354;
        public static int ic_expand_more_black_24dp = 2131165360;

        public static int ic_launcher = 2131165362;

        public static int icon_warning = 2131165371;

        public static int img_app_logo = 2131165372;

        public static int img_cartoon_logo = 2131165373;
        public static int img_frame = 2131165374;
        public static int img_frame_shadow = 2131165375;
    }

    public static final class id {
        private id() {}

        public static int action_settings = 2131230784;
        public static int background_text = 2131230804;

        public static int bottom = 2131230810;

        public static int btn_back_episodes = 2131230812;

        public static int btn_back_gallery = 2131230813;
        public static int btn_back_info = 2131230814;
        public static int btn_back_songs = 2131230815;
        public static int btn_close = 2131230816;

        public static int btn_download = 2131230817;

        public static int btn_episodes = 2131230818;

        public static int btn_facebook = 2131230819;

        public static int btn_gallery = 2131230820;

        public static int btn_info = 2131230821;

        public static int btn_left_episodes = 2131230822;

        public static int btn_left_gallery = 2131230823;
        public static int btn_left_songs = 2131230824;

        public static int btn_livestream = 2131230825;

        public static int btn_right_episodes = 2131230826;
        public static int btn_right_gallery = 2131230827;
        public static int btn_right_songs = 2131230828;

        public static int btn_share = 2131230829;
        public static int btn_song = 2131230830;
        public static int btn_songs = 2131230831;

        public static int btn_try_again = 2131230832;

        public static int btn_twitter = 2131230833;

        public static int buttonGdprOk = 2131230834;
        public static int checkBoxGdpr1 = 2131230844;
        public static int checkBoxGdpr2 = 2131230845;
        public static int episode_pager = 2131230905;
        public static int gallery_pager = 2131230925;
        public static int imageView = 2131230945;
        public static int imageView1 = 2131230946;
        public static int imgAppLogo = 2131230947;
        public static int imgAppLogo2 = 2131230948;

        public static int imgCartoonLogo = 2131230949;
        public static int img_app_logo = 2131230950;
        public static int img_cartoon = 2131230951;

        public static int img_cartoon_logo = 2131230952;
        public static int img_frame = 2131230953;
        public static int img_frame_shadow = 2131230954;

        public static int img_photo = 2131230955;
        public static int indicator = 2131230957;

        public static int layout_relative = 2131230967;
        public static int linearLayout1 = 2131230975;
        public static int linearLayout2 = 2131230976;
        public static int linearLayoutSetting = 2131230977;
        public static int linearLayoutSettingView = 2131230978;
        public static int none = 2131231049;
        public static int progressBar = 2131231073;
        public static int progress_bar = 2131231074;
        public static int rl_bottom = 2131231085;
        public static int rl_content = 2131231086;
        public static int rl_icon = 2131231087;
        public static int rl_menu = 2131231088;
        public static int rl_middle = 2131231089;
        public static int rl_top = 2131231090;
        public static int rl_videoview = 2131231091;
        public static int song_pager = 2131231142;
        public static int sv_livestream = 2131231164;
        public static int textView2 = 2131231186;
        public static int textView21 = 2131231187;
        public static int textView3 = 2131231188;

        public static int textViewGDPRText = 2131231189;
        public static int textViewGDPRTitle = 2131231190;
        public static int textViewGDPRUrl = 2131231191;
        public static int top = 2131231206;

        public static int triangle = 2131231216;
        public static int tv_connection_required = 2131231217;

        public static int tv_episodes = 2131231218;

        public static int tv_gallery = 2131231219;
        public static int tv_label = 2131231220;

        public static int tv_livestream = 2131231221;

        public static int tv_loading = 2131231222;
        public static int tv_no_connection = 2131231223;

        public static int tv_song = 2131231224;

        public static int tv_songs = 2131231225;
        public static int underline = 2131231227;
        public static int veriPolitikasi = 2131231232;
        public static int vv_info = 2131231240;
        public static int webViewVeriPolitikasi = 2131231241;

        public static int wv_ad = 2131231248;
    }

    public static final class integer {
        private integer() {}

        public static int default_circle_indicator_orientation = 2131296262;
        public static int default_title_indicator_footer_indicator_style = 2131296263;
        public static int default_title_indicator_line_position = 2131296264;
        public static int default_underline_indicator_fade_delay = 2131296265;
        public static int default_underline_indicator_fade_length = 2131296266;
    }

    public static final class layout {
        private layout() {}

        public static int activity_episodes = 2131427356;
        public static int activity_gallery = 2131427357;
        public static int activity_info = 2131427358;
        public static int activity_livestream = 2131427359;

        public static int activity_loading = 2131427360;
        public static int activity_main = 2131427361;
        public static int activity_menu = 2131427362;
        public static int activity_noconnection = 2131427363;
        public static int activity_photo = 2131427364;
        public static int activity_songs = 2131427365;
        public static int activity_veri_politikasi = 2131427366;
        public static int gdpr_view = 2131427383;

        public static int view_frame = 2131427445;

        public static int view_song = 2131427446;
    }

    public static final class menu {
        public static int main = 2131558400;

        private menu() {}
    }

    public static final class string {
        private string() {}

        public static int action_settings = 2131689499;
        public static int app_logo = 2131689501;
        public static int app_name = 2131689502;
        public static int cartoon_logo = 2131689510;
        public static int come_back = 2131689515;
        public static int connection_required = 2131689534;
        public static int daha_sonra = 2131689535;
        public static int dialog_Cancel = 2131689536;
        public static int dialog_OK = 2131689537;
        public static int episode_name = 2131689538;
        public static int episodes = 2131689539;
        public static int error_internet = 2131689542;
        public static int error_service = 2131689543;
        public static int error_video_play = 2131689544;
        public static int facebook = 2131689548;
        public static int gallery = 2131689549;
        public static int icon_warning = 2131689552;
        public static int info = 2131689553;
        public static int left = 2131689555;

        public static int livestream = 2131689556;

        public static int loading = 2131689557;
        public static int message_update = 2131689595;
        public static int message_update_force = 2131689596;
        public static int no_connection = 2131689659;
        public static int right = 2131689665;
        public static int simdi = 2131689672;
        public static int song_name = 2131689673;
        public static int songs = 2131689674;
        public static int title_update = 2131689676;
        public static int try_again = 2131689677;
        public static int twitter = 2131689678;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 2131755017;

        /** Application theme.
     */
        public static int AppTheme = 2131755018;
        public static int Widget = 2131755737;
        public static int Widget_IconPageIndicator = 2131755824;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] CirclePageIndicator = {16842948, 16842964,
                2130903192, 2130903485, 2130903867, 2130903903, 2130903970,
                2130903999, 2130904000};

        public static int CirclePageIndicator_android_background = 1;

        public static int CirclePageIndicator_android_orientation = 0;

        public static int CirclePageIndicator_centered = 2;

        public static int CirclePageIndicator_fillColor = 3;

        public static int CirclePageIndicator_pageColor = 4;

        public static int CirclePageIndicator_radius = 5;

        public static int CirclePageIndicator_snap = 6;

        public static int CirclePageIndicator_strokeColor = 7;

        public static int CirclePageIndicator_strokeWidth = 8;

        public static int[] FrameView = {2130903542};

        public static int FrameView_frameLabelColor = 0;

        public static int[] LinePageIndicator = {16842964, 2130903192,
                2130903545, 2130903706, 2130903931, 2130904000, 2130904180};

        public static int LinePageIndicator_android_background = 0;

        public static int LinePageIndicator_centered = 1;

        public static int LinePageIndicator_gapWidth = 2;

        public static int LinePageIndicator_lineWidth = 3;

        public static int LinePageIndicator_selectedColor = 4;

        public static int LinePageIndicator_strokeWidth = 5;

        public static int LinePageIndicator_unselectedColor = 6;

        public static int[] SongView = {2130903971};

        public static int SongView_songLabelColor = 0;

        public static int[] TitlePageIndicator = {16842901, 16842904,
                16842964, 2130903233, 2130903533, 2130903534, 2130903535,
                2130903536, 2130903537, 2130903538, 2130903704, 2130903930,
                2130903931, 2130904139, 2130904155};

        public static int TitlePageIndicator_android_background = 2;

        public static int TitlePageIndicator_android_textColor = 1;

        public static int TitlePageIndicator_android_textSize = 0;

        public static int TitlePageIndicator_clipPadding = 3;

        public static int TitlePageIndicator_footerColor = 4;

        public static int TitlePageIndicator_footerIndicatorHeight = 5;

        public static int TitlePageIndicator_footerIndicatorStyle = 6;

        public static int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;

        public static int TitlePageIndicator_footerLineHeight = 8;

        public static int TitlePageIndicator_footerPadding = 9;

        public static int TitlePageIndicator_linePosition = 10;

        public static int TitlePageIndicator_selectedBold = 11;

        public static int TitlePageIndicator_selectedColor = 12;

        public static int TitlePageIndicator_titlePadding = 13;

        public static int TitlePageIndicator_topPadding = 14;

        public static int[] UnderlinePageIndicator = {16842964, 2130903477,
                2130903478, 2130903479, 2130903931};

        public static int UnderlinePageIndicator_android_background = 0;

        public static int UnderlinePageIndicator_fadeDelay = 1;

        public static int UnderlinePageIndicator_fadeLength = 2;

        public static int UnderlinePageIndicator_fades = 3;

        public static int UnderlinePageIndicator_selectedColor = 4;

        public static int[] ViewPagerIndicator = {2130904190, 2130904191,
                2130904192, 2130904193, 2130904194, 2130904195};

        public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

        public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;

        public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;

        public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;

        public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;

        public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    }

    public static final class xml {
        public static int global_tracker = 2131886080;

        private xml() {}
    }
}
