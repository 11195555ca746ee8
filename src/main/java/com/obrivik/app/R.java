package com.obrivik.app;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static int bg = 2131034145;

        public static int error_bg = 2131034202;

        public static int error_text = 2131034205;

        public static int logout_tile = 2131034210;

        public static int logout_tint = 2131034211;

        public static int messenger_blue = 2131034808;

        public static int messenger_tile = 2131034809;

        public static int primary = 2131034867;

        public static int primary_bright = 2131034868;

        public static int primary_container = 2131034869;

        public static int primary_container_alt = 2131034870;

        public static int primary_dark = 2131034871;

        public static int primary_light = 2131034874;

        public static int stroke = 2131034887;

        public static int surface = 2131034888;

        public static int tab_active = 2131034895;

        public static int tab_inactive = 2131034896;

        public static int tab_item = 2131034897;

        public static int text_hint = 2131034898;

        public static int text_primary = 2131034899;

        public static int text_secondary = 2131034900;

        public static int whatsapp_green = 2131034903;

        public static int whatsapp_tile = 2131034904;

        public static int white = 2131034905;
    }

    public static final class drawable {

        private drawable() {}

        public static int bg_button_gradient = 2131165305;

        public static int bg_card = 2131165306;

        public static int bg_circle_soft = 2131165307;

        public static int bg_error_banner = 2131165308;

        public static int bg_header_gradient = 2131165309;

        public static int bg_logo_gradient = 2131165310;

        public static int bg_splash = 2131165311;

        public static int bg_tile = 2131165312;

        public static int ic_back = 2131165327;

        public static int ic_block = 2131165328;

        public static int ic_chat = 2131165335;

        public static int ic_contact = 2131165338;

        public static int ic_devices = 2131165339;

        public static int ic_heart = 2131165340;

        public static int ic_lock = 2131165342;

        public static int ic_logout = 2131165343;

        public static int ic_messenger = 2131165347;

        public static int ic_person = 2131165352;

        public static int ic_play_white = 2131165353;

        public static int ic_receipt = 2131165354;

        public static int ic_refresh = 2131165355;

        public static int ic_school = 2131165356;

        public static int ic_tab_cart = 2131165358;

        public static int ic_tab_courses = 2131165359;

        public static int ic_tab_home = 2131165360;

        public static int ic_tab_notifications = 2131165361;

        public static int ic_tab_profile = 2131165362;
    }

    public static final class font {

        private font() {}

        public static int poppins = 2131230720;

        public static int poppins_400 = 2131230721;

        public static int poppins_500 = 2131230722;

        public static int poppins_600 = 2131230723;

        public static int poppins_700 = 2131230724;
    }

    public static final class id {

        private id() {}

        public static int appBar = 2131296336;

        public static int appHeader = 2131296337;

        public static int bottomNav = 2131296352;

        public static int btnBack = 2131296357;

        public static int btnForgot = 2131296358;

        public static int btnLogin = 2131296359;

        public static int btnRegister = 2131296360;

        public static int btnRetry = 2131296361;

        public static int checkRemember = 2131296375;

        public static int checkTerms = 2131296376;

        public static int errorBanner = 2131296445;

        public static int errorOverlay = 2131296446;

        public static int errorText = 2131296447;

        public static int helpLink = 2131296477;

        public static int inputConfirm = 2131296494;

        public static int inputEmail = 2131296495;

        public static int inputName = 2131296496;

        public static int inputPassword = 2131296497;

        public static int inputPhone = 2131296498;

        public static int linkTerms = 2131296513;

        public static int progress = 2131296629;

        public static int tab_courses = 2131296705;

        public static int tab_home = 2131296706;

        public static int tab_notifications = 2131296707;

        public static int tab_profile = 2131296708;

        public static int toolbar = 2131296743;

        public static int versionTag = 2131296760;

        public static int webContainer = 2131296770;
    }

    public static final class layout {

        private layout() {}

        public static int activity_login = 2131492892;

        public static int activity_main = 2131492893;

        public static int activity_page = 2131492894;

        public static int activity_register = 2131492895;

        public static int activity_splash = 2131492896;

        public static int error_overlay = 2131492913;
    }

    public static final class menu {

        private menu() {}

        public static int bottom_menu = 2131623936;
    }

    public static final class mipmap {

        private mipmap() {}

        public static int ic_launcher = 2131689472;

        public static int ic_launcher_foreground = 2131689473;

        public static int ic_launcher_round = 2131689474;
    }

    public static final class string {

        private string() {}

        public static int admin_area_blocked = 2131820571;

        public static int already_have_account = 2131820572;

        public static int app_name = 2131820574;

        public static int cancel = 2131820589;

        public static int create_account = 2131820594;

        public static int download_failed = 2131820595;

        public static int download_started = 2131820596;

        public static int err_name = 2131820597;

        public static int err_password_mismatch = 2131820598;

        public static int err_password_required = 2131820599;

        public static int err_password_short = 2131820600;

        public static int err_phone = 2131820601;

        public static int err_terms = 2131820602;

        public static int err_valid_email = 2131820603;

        public static int error_message = 2131820606;

        public static int error_title = 2131820607;

        public static int forgot_password = 2131820611;

        public static int hint_confirm_password = 2131820613;

        public static int hint_email = 2131820614;

        public static int hint_name = 2131820615;

        public static int hint_password = 2131820616;

        public static int hint_phone = 2131820617;

        public static int logging_out = 2131820620;

        public static int login_button = 2131820621;

        public static int login_help = 2131820622;

        public static int login_subtitle = 2131820623;

        public static int login_success = 2131820624;

        public static int login_welcome = 2131820625;

        public static int logout_button = 2131820626;

        public static int logout_confirm_message = 2131820627;

        public static int logout_confirm_title = 2131820628;

        public static int no_account = 2131820729;

        public static int no_app_found = 2131820730;

        public static int please_wait = 2131820736;

        public static int press_back_again = 2131820737;

        public static int profile_footer = 2131820738;

        public static int register_button = 2131820739;

        public static int register_subtitle = 2131820740;

        public static int register_title = 2131820741;

        public static int remember_me = 2131820742;

        public static int retry = 2131820743;

        public static int splash_tagline = 2131820750;

        public static int student = 2131820752;

        public static int sub_certificates = 2131820753;

        public static int sub_contact = 2131820754;

        public static int sub_devices = 2131820755;

        public static int sub_logout = 2131820756;

        public static int sub_messenger = 2131820757;

        public static int sub_orders = 2131820758;

        public static int sub_profile = 2131820759;

        public static int sub_update = 2131820760;

        public static int sub_whatsapp = 2131820761;

        public static int sub_wishlist = 2131820762;

        public static int tab_courses = 2131820763;

        public static int tab_home = 2131820764;

        public static int tab_notifications = 2131820765;

        public static int tab_profile = 2131820766;

        public static int terms_line = 2131820767;

        public static int title_certificates = 2131820768;

        public static int title_contact = 2131820769;

        public static int title_devices = 2131820770;

        public static int title_forgot = 2131820771;

        public static int title_logout = 2131820772;

        public static int title_messenger = 2131820773;

        public static int title_orders = 2131820774;

        public static int title_profile = 2131820775;

        public static int title_terms = 2131820776;

        public static int title_update = 2131820777;

        public static int title_whatsapp = 2131820778;

        public static int title_wishlist = 2131820779;

        public static int update_available_title = 2131820780;

        public static int update_check_failed = 2131820781;

        public static int update_checking = 2131820782;

        public static int update_downloading = 2131820783;

        public static int update_exit = 2131820784;

        public static int update_install_hint = 2131820785;

        public static int update_install_open_failed = 2131820786;

        public static int update_later = 2131820787;

        public static int update_now = 2131820788;

        public static int update_size_hint = 2131820789;

        public static int update_start_failed = 2131820790;

        public static int update_started = 2131820791;

        public static int update_up_to_date = 2131820792;
    }

    public static final class style {

        private style() {}

        public static int Text_Obrivik_Body = 2131886483;

        public static int Text_Obrivik_Headline = 2131886484;

        public static int Text_Obrivik_Title = 2131886485;

        public static int Theme_Obrivik = 2131886708;

        public static int Theme_Obrivik_Splash = 2131886709;

        public static int Widget_Obrivik_Button = 2131887200;
    }

    public static final class xml {

        private xml() {}

        public static int file_paths = 2132017152;
    }
}
