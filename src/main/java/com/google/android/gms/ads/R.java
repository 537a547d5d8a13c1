package com.google.android.gms.ads;

public final class R {
    public R() {
    }

    public static final class style {
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131427597;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131427598;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131427599;
        public static final int WalletFragmentDefaultStyle = 2131427600;
        public static final int Theme_IAPTheme = 2131427589;
    }

    public static final class id {
        public static final int match_parent = 2131624015;
        public static final int buy_now = 2131624017;
        public static final int buy_with_google = 2131624019;
        public static final int classic = 2131624026;
        public static final int donate_with_google = 2131624021;
        public static final int android_pay_dark = 2131624023;
        public static final int android_pay_light = 2131624024;
        public static final int android_pay_light_with_border = 2131624025;
        public static final int wide = 2131624001;
        public static final int grayscale = 2131624030;
        public static final int normal = 2131623949;
        public static final int android_pay = 2131624032;
        public static final int google_wallet_monochrome = 2131624029;
        public static final int google_wallet_classic = 2131624027;
        public static final int holo_dark = 2131624007;
        public static final int book_now = 2131624016;
        public static final int logo_only = 2131624022;
        public static final int icon_only = 2131623999;
        public static final int holo_light = 2131624008;
        public static final int hybrid = 2131623991;
        public static final int strict_sandbox = 2131624011;
        public static final int google_wallet_grayscale = 2131624028;
        public static final int terrain = 2131623993;
        public static final int slide = 2131623985;
        public static final int adjust_width = 2131623990;
        public static final int sandbox = 2131624010;
        public static final int dark = 2131624003;
        public static final int wrap_content = 2131623963;
        public static final int selectionDetails = 2131624014;
        public static final int donate_with = 2131624020;
        public static final int buy_with = 2131624018;
        public static final int cast_notification_id = 2131623940;
        public static final int buyButton = 2131624013;
        public static final int auto = 2131624002;
        public static final int light = 2131624004;
        public static final int test = 2131624012;
        public static final int adjust_height = 2131623989;
        public static final int satellite = 2131623992;
        public static final int standard = 2131624000;
        public static final int none = 2131623953;
        public static final int monochrome = 2131624031;
        public static final int production = 2131624009;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131165184;
    }

    public static final class string {
        public static final int cast_notification_connecting_message = 2131230801;
        public static final int common_google_play_services_install_button = 2131230747;
        public static final int auth_google_play_services_client_google_display_name = 2131230796;
        public static final int common_android_wear_update_text = 2131230740;
        public static final int common_google_play_services_api_unavailable_text = 2131230742;
        public static final int common_google_play_services_notification_needs_update_title = 2131230756;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131230746;
        public static final int accept = 2131230789;
        public static final int common_google_play_services_install_text_tablet = 2131230749;
        public static final int decline = 2131230809;
        public static final int common_signin_button_text_long = 2131230770;
        public static final int wallet_buy_button_place_holder = 2131230778;
        public static final int common_android_wear_notification_needs_update_text = 2131230739;
        public static final int auth_google_play_services_client_facebook_display_name = 2131230795;
        public static final int common_google_play_services_notification_ticker = 2131230757;
        public static final int common_google_play_services_enable_text = 2131230744;
        public static final int common_google_play_services_invalid_account_title = 2131230752;
        public static final int store_picture_message = 2131230855;
        public static final int create_calendar_message = 2131230805;
        public static final int common_google_play_services_updating_title = 2131230767;
        public static final int common_google_play_services_needs_enabling_title = 2131230753;
        public static final int cast_notification_disconnect = 2131230802;
        public static final int common_google_play_services_update_text = 2131230764;
        public static final int create_calendar_title = 2131230806;
        public static final int common_google_play_services_network_error_text = 2131230754;
        public static final int common_google_play_services_unknown_issue = 2131230760;
        public static final int common_google_play_services_update_title = 2131230765;
        public static final int common_google_play_services_unsupported_title = 2131230762;
        public static final int common_google_play_services_enable_title = 2131230745;
        public static final int common_google_play_services_install_title = 2131230750;
        public static final int common_android_wear_update_title = 2131230741;
        public static final int common_signin_button_text = 2131230769;
        public static final int common_google_play_services_update_button = 2131230763;
        public static final int store_picture_title = 2131230856;
        public static final int common_google_play_services_sign_in_failed_text = 2131230758;
        public static final int cast_notification_connected_message = 2131230800;
        public static final int common_open_on_phone = 2131230768;
        public static final int common_google_play_services_invalid_account_text = 2131230751;
        public static final int common_google_play_services_updating_text = 2131230766;
        public static final int common_google_play_services_network_error_title = 2131230755;
        public static final int common_google_play_services_unsupported_text = 2131230761;
        public static final int common_google_play_services_sign_in_failed_title = 2131230759;
        public static final int common_google_play_services_install_text_phone = 2131230748;
    }

    public static final class color {
        public static final int wallet_bright_foreground_holo_dark = 2131558505;
        public static final int common_google_signin_btn_text_dark_focused = 2131558438;
        public static final int wallet_highlighted_text_holo_light = 2131558512;
        public static final int wallet_hint_foreground_holo_dark = 2131558513;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131558509;
        public static final int common_google_signin_btn_text_light = 2131558528;
        public static final int common_google_signin_btn_text_light_default = 2131558440;
        public static final int common_plus_signin_btn_text_light_default = 2131558448;
        public static final int common_plus_signin_btn_text_light = 2131558530;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131558445;
        public static final int common_google_signin_btn_text_dark_pressed = 2131558439;
        public static final int common_google_signin_btn_text_light_disabled = 2131558441;
        public static final int wallet_link_text_light = 2131558516;
        public static final int common_google_signin_btn_text_dark_default = 2131558436;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131558447;
        public static final int wallet_dim_foreground_holo_dark = 2131558508;
        public static final int common_plus_signin_btn_text_dark_focused = 2131558446;
        public static final int wallet_secondary_text_holo_dark = 2131558534;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131558504;
        public static final int common_plus_signin_btn_text_light_focused = 2131558450;
        public static final int common_plus_signin_btn_text_light_pressed = 2131558451;
        public static final int wallet_hint_foreground_holo_light = 2131558514;
        public static final int wallet_holo_blue_light = 2131558515;
        public static final int common_google_signin_btn_text_light_pressed = 2131558443;
        public static final int wallet_primary_text_holo_light = 2131558533;
        public static final int wallet_highlighted_text_holo_dark = 2131558511;
        public static final int common_plus_signin_btn_text_light_disabled = 2131558449;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131558507;
        public static final int common_action_bar_splitter = 2131558435;
        public static final int common_google_signin_btn_text_dark = 2131558527;
        public static final int common_plus_signin_btn_text_dark = 2131558529;
        public static final int common_plus_signin_btn_text_dark_default = 2131558444;
        public static final int common_google_signin_btn_text_light_focused = 2131558442;
        public static final int wallet_bright_foreground_holo_light = 2131558506;
        public static final int common_google_signin_btn_text_dark_disabled = 2131558437;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131558510;
    }

    public static final class drawable {
        public static final int common_plus_signin_btn_text_light = 2130837623;
        public static final int common_plus_signin_btn_text_light_focused = 2130837625;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837624;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837619;
        public static final int common_google_signin_btn_text_dark_normal = 2130837600;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837591;
        public static final int common_google_signin_btn_icon_light_focused = 2130837594;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837601;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837593;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837614;
        public static final int cast_ic_notification_0 = 2130837581;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837590;
        public static final int common_full_open_on_phone = 2130837586;
        public static final int cast_ic_notification_on = 2130837585;
        public static final int common_google_signin_btn_icon_light_normal = 2130837595;
        public static final int powered_by_google_light = 2130837670;
        public static final int common_plus_signin_btn_icon_dark = 2130837608;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837589;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837609;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837621;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837615;
        public static final int powered_by_google_dark = 2130837669;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837616;
        public static final int cast_ic_notification_1 = 2130837582;
        public static final int common_google_signin_btn_icon_dark = 2130837587;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837612;
        public static final int common_google_signin_btn_text_light_focused = 2130837604;
        public static final int common_google_signin_btn_text_light_disabled = 2130837603;
        public static final int cast_ic_notification_2 = 2130837583;
        public static final int cast_ic_notification_connecting = 2130837584;
        public static final int common_google_signin_btn_icon_light = 2130837592;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837617;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837622;
        public static final int common_google_signin_btn_text_light_normal = 2130837605;
        public static final int common_google_signin_btn_text_light = 2130837602;
        public static final int common_ic_googleplayservices = 2130837607;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837620;
        public static final int common_plus_signin_btn_text_dark = 2130837618;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837611;
        public static final int common_plus_signin_btn_text_light_normal = 2130837626;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837598;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837588;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837596;
        public static final int common_google_signin_btn_text_light_pressed = 2130837606;
        public static final int common_google_signin_btn_text_dark = 2130837597;
        public static final int ic_plusone_small_off_client = 2130837652;
        public static final int ic_plusone_tall_off_client = 2130837654;
        public static final int common_google_signin_btn_text_dark_focused = 2130837599;
        public static final int ic_plusone_medium_off_client = 2130837651;
        public static final int common_plus_signin_btn_icon_light = 2130837613;
        public static final int ic_plusone_standard_off_client = 2130837653;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837610;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837627;
    }

    public static final class attr {
        public static final int circleCrop = 2130772207;
        public static final int uiMapToolbar = 2130772223;
        public static final int buyButtonHeight = 2130772318;
        public static final int buyButtonText = 2130772320;
        public static final int scopeUris = 2130772260;
        public static final int maskedWalletDetailsLogoImageType = 2130772328;
        public static final int adSize = 2130772006;
        public static final int imageAspectRatioAdjust = 2130772205;
        public static final int maskedWalletDetailsLogoTextColor = 2130772327;
        public static final int uiCompass = 2130772215;
        public static final int maskedWalletDetailsBackground = 2130772324;
        public static final int colorScheme = 2130772259;
        public static final int fragmentMode = 2130772317;
        public static final int windowTransitionStyle = 2130772184;
        public static final int cameraTargetLng = 2130772211;
        public static final int uiTiltGestures = 2130772218;
        public static final int buyButtonWidth = 2130772319;
        public static final int environment = 2130772315;
        public static final int adUnitId = 2130772008;
        public static final int uiRotateGestures = 2130772216;
        public static final int uiZoomControls = 2130772219;
        public static final int mapType = 2130772208;
        public static final int appTheme = 2130772314;
        public static final int cameraBearing = 2130772209;
        public static final int uiZoomGestures = 2130772220;
        public static final int maskedWalletDetailsTextAppearance = 2130772322;
        public static final int cameraZoom = 2130772213;
        public static final int buttonSize = 2130772258;
        public static final int zOrderOnTop = 2130772222;
        public static final int imageAspectRatio = 2130772206;
        public static final int fragmentStyle = 2130772316;
        public static final int useViewLifecycle = 2130772221;
        public static final int adSizes = 2130772007;
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130772323;
        public static final int uiScrollGestures = 2130772217;
        public static final int cameraTilt = 2130772212;
        public static final int buyButtonAppearance = 2130772321;
        public static final int maskedWalletDetailsButtonBackground = 2130772326;
        public static final int cameraTargetLat = 2130772210;
        public static final int maskedWalletDetailsButtonTextAppearance = 2130772325;
        public static final int liteMode = 2130772214;
        public static final int ambientEnabled = 2130772224;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131492870;
    }

    public static final class styleable {
        public final static int[] AdsAttrs = new int[]{R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adUnitId = 2;
        public static final int SignInButton_scopeUris = 2;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int SignInButton_colorScheme = 1;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int[] MapAttrs = new int[]{R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.liteMode, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop, R.attr.uiMapToolbar, R.attr.ambientEnabled};
        public static final int[] WalletFragmentStyle = new int[]{R.attr.buyButtonHeight, R.attr.buyButtonWidth, R.attr.buyButtonText, R.attr.buyButtonAppearance, R.attr.maskedWalletDetailsTextAppearance, R.attr.maskedWalletDetailsHeaderTextAppearance, R.attr.maskedWalletDetailsBackground, R.attr.maskedWalletDetailsButtonTextAppearance, R.attr.maskedWalletDetailsButtonBackground, R.attr.maskedWalletDetailsLogoTextColor, R.attr.maskedWalletDetailsLogoImageType};
        public static final int SignInButton_buttonSize = 0;
        public static final int CustomWalletTheme_windowTransitionStyle = 0;
        public final static int[] LoadingImageView = new int[]{R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int AdsAttrs_adSizes = 1;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_ambientEnabled = 16;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int AdsAttrs_adSize = 0;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_appTheme = 0;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public final static int[] SignInButton = new int[]{R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        public final static int[] CustomWalletTheme = new int[]{R.attr.windowTransitionStyle};
        public final static int[] WalletFragmentOptions = new int[]{R.attr.appTheme, R.attr.environment, R.attr.fragmentStyle, R.attr.fragmentMode};
    }

}
