package com.daldelor.dersprogramim;

public final class R {

    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int dakikalar = 2130903040;
        public static int gunler = 2130903041;
        public static int saatler = 2130903042;
        public static int uyari_suresi = 2130903043;
    }

    public static final class color {
        private color() {
        }

        public static int colorAccent = 2131099699;
        public static int colorPrimary = 2131099700;
        public static int colorPrimaryDark = 2131099701;
        public static int day_button_selector = 2131099713;
        public static int day_button_text_color = 2131099714;
        public static int day_text_selector = 2131099715;
        public static int ic_launcher_background = 2131099764;
        public static int mainCardBackground = 2131100371;
        public static int todayCardBackground = 2131100614;
        public static int tomorrowCardBackground = 2131100615;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int back = 2131230844;
        public static int bar2 = 2131230845;
        public static int baseline_grid_on_24 = 2131230846;
        public static int baseline_grid_on_white_18 = 2131230847;
        public static int baseline_grid_on_white_24 = 2131230848;
        public static int baseline_grid_on_white_36 = 2131230849;
        public static int baseline_grid_on_white_48 = 2131230850;
        public static int baseline_person_24 = 2131230851;
        public static int baseline_person_white_18 = 2131230852;
        public static int baseline_person_white_24 = 2131230853;
        public static int baseline_person_white_36 = 2131230854;
        public static int baseline_person_white_48 = 2131230855;
        public static int bg1a = 2131230856;
        public static int bottom_navigation_colors = 2131230857;
        public static int butonlar = 2131230867;
        public static int button_ekle_background = 2131230868;
        public static int button_ripple_weekday = 2131230869;
        public static int button_ripple_weekend = 2131230870;
        public static int button_round_default = 2131230871;
        public static int button_round_weekend = 2131230872;
        public static int buyuk_ekle_ikonu = 2131230873;
        public static int clock_time = 2131230874;
        public static int day_button_selector = 2131230895;
        public static int day_circle_selected = 2131230896;
        public static int day_circle_unselected = 2131230897;
        public static int dersyok = 2131230898;
        public static int detay = 2131230904;
        public static int gun_buton_haftasonu_selector = 2131230907;
        public static int gun_buton_selector = 2131230908;
        public static int ic_action_download = 2131230909;
        public static int ic_action_import_export = 2131230910;
        public static int ic_action_noads = 2131230911;
        public static int ic_action_person = 2131230912;
        public static int ic_action_settings = 2131230913;
        public static int ic_action_share = 2131230914;
        public static int ic_action_view_as_grid = 2131230915;
        public static int ic_action_view_as_grid2 = 2131230916;
        public static int ic_action_view_as_list = 2131230917;
        public static int ic_action_view_as_list2 = 2131230918;
        public static int ic_action_web_site = 2131230919;
        public static int ic_add = 2131230920;
        public static int ic_baseline_notifications_active_24 = 2131230922;
        public static int ic_chevron_right_black_24dp = 2131230929;
        public static int ic_clock = 2131230931;
        public static int ic_delete = 2131230933;
        public static int ic_delete_forever = 2131230934;
        public static int ic_edit = 2131230935;
        public static int ic_grid_button = 2131230938;
        public static int ic_home = 2131230939;
        public static int ic_launcher = 2131230941;
        public static int ic_menu_lines = 2131230945;
        public static int ic_more_horiz = 2131230946;
        public static int ic_more_vert = 2131230947;
        public static int ic_shoe = 2131230954;
        public static int ic_stat_ic_launcher2 = 2131230955;
        public static int icon_background_circle = 2131230956;
        public static int list_item_background = 2131230958;
        public static int outline_article_24 = 2131231034;
        public static int outline_article_white_18 = 2131231035;
        public static int outline_article_white_24 = 2131231036;
        public static int outline_article_white_36 = 2131231037;
        public static int outline_article_white_48 = 2131231038;
        public static int outline_cloud_done_24 = 2131231039;
        public static int outline_cloud_done_white_18 = 2131231040;
        public static int outline_cloud_done_white_24 = 2131231041;
        public static int outline_cloud_done_white_36 = 2131231042;
        public static int outline_cloud_done_white_48 = 2131231043;
        public static int outline_list_alt_24 = 2131231044;
        public static int outline_list_alt_white_18 = 2131231045;
        public static int outline_list_alt_white_24 = 2131231046;
        public static int outline_list_alt_white_36 = 2131231047;
        public static int outline_list_alt_white_48 = 2131231048;
        public static int oval = 2131231049;
        public static int oval2 = 2131231050;
        public static int profile = 2131231051;
        public static int progress_arc_final = 2131231052;
        public static int progress_circle = 2131231053;
        public static int progress_circle_purple = 2131231054;
        public static int progress_semi_circle_purple = 2131231055;
        public static int progress_vertical = 2131231056;
        public static int progress_vertical_kucuk = 2131231057;
        public static int resimekle = 2131231058;
        public static int round_add_circle_24 = 2131231059;
        public static int round_add_circle_big = 2131231060;
        public static int round_add_circle_white_18 = 2131231061;
        public static int round_add_circle_white_24 = 2131231062;
        public static int round_add_circle_white_36 = 2131231063;
        public static int round_add_circle_white_48 = 2131231064;
        public static int round_delete_forever_24 = 2131231065;
        public static int round_delete_forever_black_18 = 2131231066;
        public static int round_delete_forever_black_24 = 2131231067;
        public static int round_delete_forever_black_36 = 2131231068;
        public static int round_delete_forever_black_48 = 2131231069;
        public static int rounded = 2131231070;
        public static int rounded_beyaz = 2131231071;
        public static int rounded_liste = 2131231073;
        public static int search_query_background = 2131231074;
        public static int shape = 2131231075;
        public static int sil = 2131231076;
        public static int textboxlar = 2131231078;
        public static int trans = 2131231081;
        public static int ustbar = 2131231082;
        public static int uye = 2131231083;
    }

    public static final class id {
        private id() {
        }

        public static int Button01 = 2131296259;
        public static int Button01_container = 2131296260;
        public static int Button02 = 2131296261;
        public static int Button02_container = 2131296262;
        public static int Button03 = 2131296263;
        public static int Button03_container = 2131296264;
        public static int Button04 = 2131296265;
        public static int Button05 = 2131296266;
        public static int Button05_container = 2131296267;
        public static int Button06 = 2131296268;
        public static int Button06_container = 2131296269;
        public static int Button07 = 2131296270;
        public static int Button07_container = 2131296271;
        public static int EditText01 = 2131296273;
        public static int ListView01 = 2131296275;
        public static int ListView02 = 2131296276;
        public static int TextView01 = 2131296286;
        public static int TextView02 = 2131296287;
        public static int TextView03 = 2131296288;
        public static int TextView04 = 2131296289;
        public static int TimePicker01 = 2131296290;
        public static int TimePicker01s = 2131296291;
        public static int aciklama = 2131296327;
        public static int aciklamam = 2131296328;
        public static int aciklamam_1 = 2131296329;
        public static int aciklamam_2 = 2131296330;
        public static int aciklamam_3 = 2131296331;
        public static int action_add_lesson = 2131296336;
        public static int action_clear_all_programs = 2131296344;
        public static int action_clear_today = 2131296345;
        public static int ad = 2131296358;
        public static int adView = 2131296359;
        public static int aktar_button = 2131296364;
        public static int aktaralim = 2131296365;
        public static int appbar = 2131296375;
        public static int arama_button = 2131296376;
        public static int arrow_button = 2131296378;
        public static int baslik = 2131296396;
        public static int baslikr = 2131296397;
        public static int bb1 = 2131296398;
        public static int bb2 = 2131296399;
        public static int bb3 = 2131296400;
        public static int bottom_cards_container = 2131296408;
        public static int bottom_navigation = 2131296409;
        public static int button = 2131296419;
        public static int button1 = 2131296420;
        public static int button1_container = 2131296421;
        public static int button1e = 2131296422;
        public static int button2 = 2131296423;
        public static int calendar_icon = 2131296426;
        public static int card_image = 2131296431;
        public static int clear_search_button = 2131296446;
        public static int date = 2131296471;
        public static int day_of_week = 2131296473;
        public static int ders = 2131296480;
        public static int ders_programi_header = 2131296481;
        public static int ders_programi_title = 2131296482;
        public static int ders_sayisi = 2131296483;
        public static int details_container = 2131296489;
        public static int details_container_1 = 2131296490;
        public static int details_container_2 = 2131296491;
        public static int details_container_3 = 2131296492;
        public static int editText1 = 2131296515;
        public static int editText2 = 2131296516;
        public static int editText2tt = 2131296517;
        public static int empty_view = 2131296522;
        public static int greeting = 2131296556;
        public static int gridView = 2131296557;
        public static int grid_button = 2131296558;
        public static int grid_image = 2131296559;
        public static int group_add = 2131296560;
        public static int group_clear = 2131296561;
        public static int group_delete = 2131296562;
        public static int group_update = 2131296564;
        public static int gunler_scroll = 2131296567;
        public static int haber = 2131296568;
        public static int image = 2131296584;
        public static int imageView1 = 2131296585;
        public static int item_image = 2131296596;
        public static int item_isim = 2131296597;
        public static int item_okul = 2131296598;
        public static int ivImage = 2131296600;
        public static int lesson_description = 2131296608;
        public static int lesson_item_1 = 2131296609;
        public static int lesson_item_2 = 2131296610;
        public static int lesson_item_3 = 2131296611;
        public static int lesson_name = 2131296612;
        public static int lesson_time = 2131296613;
        public static int lessons_recyclerview = 2131296614;
        public static int lessons_today = 2131296615;
        public static int linearLayout1 = 2131296620;
        public static int listView1 = 2131296622;
        public static int listView2 = 2131296623;
        public static int listView3 = 2131296624;
        public static int listView4 = 2131296625;
        public static int listView5 = 2131296626;
        public static int list_header_title = 2131296627;
        public static int main_card = 2131296630;
        public static final int maktar = 2131296631;
        public static int menu_delete = 2131296658;
        public static int menu_update = 2131296659;
        public static final int mgunluk = 2131296663;
        public static final int mhaftalik = 2131296664;
        public static final int mportal = 2131296676;
        public static final int mprofilim = 2131296677;
        public static int name_textview = 2131296701;
        public static int navigation = 2131296702;
        public static int navigation_dashboard = 2131296711;
        public static int navigation_home = 2131296713;
        public static int navigation_notifications = 2131296715;
        public static int no_ders_textview = 2131296721;
        public static int noads = 2131296722;
        public static int notlar_layout = 2131296729;
        public static int okul = 2131296734;
        public static int options_menu = 2131296754;
        public static int options_menu_1 = 2131296755;
        public static int options_menu_2 = 2131296756;
        public static int options_menu_3 = 2131296757;
        public static int options_menu_button = 2131296758;
        public static int pbar = 2131296771;
        public static int profile_image = 2131296779;
        public static int progressBar1 = 2131296780;
        public static int progressBar1_1 = 2131296781;
        public static int progressBar1_2 = 2131296782;
        public static int progressBar1_3 = 2131296783;
        public static int progress_circular = 2131296784;
        public static int recyclerview = 2131296789;
        public static int saati = 2131296799;
        public static int saati_1 = 2131296800;
        public static int saati_2 = 2131296801;
        public static int saati_3 = 2131296802;
        public static int satir1 = 2131296803;
        public static int satir2 = 2131296804;
        public static int scrollView1 = 2131296814;
        public static int search_query_layout = 2131296824;
        public static int search_query_text = 2131296825;
        public static int see_all_button = 2131296829;
        public static int sinif = 2131296840;
        public static int skeleton_item = 2131296841;
        public static int spinner1 = 2131296852;
        public static int spinner2 = 2131296853;
        public static int sure = 2131296877;
        public static int textView1 = 2131296899;
        public static int textView2 = 2131296900;
        public static int textView2ee = 2131296901;
        public static int textView2r = 2131296902;
        public static int textView3 = 2131296903;
        public static int textView3r = 2131296904;
        public static int textView4 = 2131296905;
        public static int textView4r = 2131296906;
        public static int textView5 = 2131296907;
        public static int timePicker1 = 2131296918;
        public static int timePicker1s = 2131296919;
        public static int time_container = 2131296920;
        public static int time_container_1 = 2131296921;
        public static int time_container_2 = 2131296922;
        public static int time_container_3 = 2131296923;
        public static int title = 2131296924;
        public static int title_1 = 2131296926;
        public static int title_2 = 2131296927;
        public static int title_3 = 2131296928;
        public static int today_card = 2131296930;
        public static int today_icon = 2131296931;
        public static int today_progress = 2131296932;
        public static int today_progress_text = 2131296933;
        public static int today_subtitle = 2131296934;
        public static int today_title = 2131296935;
        public static int toggleButton1 = 2131296937;
        public static int toggleButton3 = 2131296938;
        public static int tomorrow_icon = 2131296939;
        public static int tomorrow_progress = 2131296940;
        public static int tomorrow_progress_text = 2131296941;
        public static int tomorrow_title = 2131296942;
        public static int toolbar = 2131296943;
        public static int tvbaslik = 2131296959;
        public static int tvisim = 2131296960;
        public static int upcoming_title = 2131296965;
        public static int user_name = 2131296967;
        public static int week_card = 2131296978;
        public static int week_subtitle = 2131296979;
        public static int widget1label = 2131296982;
        public static int yeni_ekle_button = 2131296991;
        public static int yukle = 2131296992;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131492892;
        public static int aktar = 2131492894;
        public static int aktar2 = 2131492895;
        public static int aktarma = 2131492896;
        public static int aktarma_grid_item = 2131492897;
        public static int aktarma_item = 2131492898;
        public static int ayarlar = 2131492899;
        public static int bitissuresi = 2131492901;
        public static int detailactivity = 2131492923;
        public static int list = 2131492927;
        public static int list_header = 2131492928;
        public static int list_item_ders = 2131492929;
        public static int listtakvim = 2131492930;
        public static int listtakvim2 = 2131492931;
        public static int profilim = 2131493003;
        public static int row = 2131493004;
        public static int tab1 = 2131493009;
        public static int tab2 = 2131493010;
        public static int tab3 = 2131493011;
        public static int takvim = 2131493012;
        public static int widget1 = 2131493013;
    }

    public static final class menu {
        private menu() {
        }

        public static int bottom_nav_menu = 2131623936;
        public static int gun_menu = 2131623937;
        public static int list_item_menu = 2131623938;
        public static int main = 2131623939;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
    }

    public static final class raw {
        private raw() {
        }

        public static int uyari = 2131820545;
    }

    public static final class string {
        private string() {
        }

        public static int aciklama = 2131886107;
        public static int action_settings = 2131886108;
        public static int add_new_lesson = 2131886109;
        public static int add_new_short = 2131886110;
        public static int afternoon = 2131886111;
        public static int aktar1 = 2131886112;
        public static int aktar10 = 2131886113;
        public static int aktar11 = 2131886114;
        public static int aktar12 = 2131886115;
        public static int aktar13 = 2131886116;
        public static int aktar14 = 2131886117;
        public static int aktar15 = 2131886118;
        public static int aktar16 = 2131886119;
        public static int aktar2 = 2131886120;
        public static int aktar3 = 2131886121;
        public static int aktar4 = 2131886122;
        public static int aktar5 = 2131886123;
        public static int aktar6 = 2131886124;
        public static int aktar7 = 2131886125;
        public static int aktar8 = 2131886126;
        public static int aktar9 = 2131886127;
        public static int all_lessons_completed = 2131886128;
        public static int all_schedule_cleared_message = 2131886129;
        public static int app_name = 2131886131;
        public static int banner_ad_unit_id = 2131886133;
        public static int baslangic_saati = 2131886134;
        public static int bitis_saati = 2131886135;
        public static int button_arama = 2131886141;
        public static int button_programi_aktar = 2131886142;
        public static int carsamba = 2131886151;
        public static int clear_all = 2131886155;
        public static int clear_all_message = 2131886156;
        public static int clear_all_title = 2131886157;
        public static int clear_day_message = 2131886158;
        public static int clear_day_title = 2131886159;
        public static int clear_today = 2131886161;
        public static int confirmation_channel_description = 2131886180;
        public static int confirmation_channel_name = 2131886181;
        public static int confirmation_notification_text = 2131886182;
        public static int confirmation_notification_title = 2131886183;
        public static int cuma = 2131886185;
        public static int cumartesi = 2131886186;
        public static int dakika = 2131886187;
        public static int day_friday_short = 2131886188;
        public static int day_monday_short = 2131886189;
        public static int day_saturday_short = 2131886190;
        public static int day_schedule_cleared_message = 2131886191;
        public static int day_sunday_short = 2131886192;
        public static int day_thursday_short = 2131886193;
        public static int day_tuesday_short = 2131886194;
        public static int day_wednesday_short = 2131886195;
        public static int delete = 2131886196;
        public static int delete_lesson_message = 2131886197;
        public static int delete_lesson_title = 2131886198;
        public static int ders_adi = 2131886199;
        public static int ders_sayisi_bilgisi = 2131886200;
        public static int ders_yok = 2131886201;
        public static int dersi_kaydet = 2131886202;
        public static int dialog_button_ara = 2131886203;
        public static int dialog_title_ders_programi_ara = 2131886204;
        public static int gcm_defaultSenderId = 2131886214;
        public static int google_api_key = 2131886215;
        public static int google_app_id = 2131886216;
        public static int google_crash_reporting_api_key = 2131886217;
        public static int google_storage_bucket = 2131886218;
        public static int greeting_good_afternoon = 2131886219;
        public static int greeting_good_evening = 2131886220;
        public static int greeting_good_morning = 2131886221;
        public static int greeting_good_night = 2131886222;
        public static int gun_secin = 2131886223;
        public static int guncelle = 2131886224;
        public static int gunler_prompt = 2131886225;
        public static int incorrect_time_selection_message = 2131886228;
        public static int incorrect_time_selection_title = 2131886229;
        public static int konusu = 2131886231;
        public static int lesson_added = 2131886232;
        public static int lesson_deleted_message = 2131886233;
        public static int lesson_reminder_channel_description = 2131886234;
        public static int lesson_reminder_channel_name = 2131886235;
        public static int lesson_updated = 2131886236;
        public static int lessons_remaining = 2131886237;
        public static int linki = 2131886238;
        public static int menu1 = 2131886278;
        public static int menu10 = 2131886279;
        public static int menu11 = 2131886280;
        public static int menu12 = 2131886281;
        public static int menu13 = 2131886282;
        public static int menu14 = 2131886283;
        public static int menu1k = 2131886284;
        public static int menu2 = 2131886285;
        public static int menu2k = 2131886286;
        public static int menu3 = 2131886287;
        public static int menu4 = 2131886288;
        public static int menu5 = 2131886289;
        public static int menu6 = 2131886290;
        public static int menu7 = 2131886291;
        public static int menu8 = 2131886292;
        public static int menu9 = 2131886293;
        public static int no = 2131886367;
        public static int no_ders_programi_aktarma = 2131886368;
        public static int no_lessons_on_this_day = 2131886369;
        public static int no_lessons_this_week = 2131886370;
        public static int no_lessons_today = 2131886371;
        public static int no_upcoming_lessons = 2131886372;
        public static int notlar = 2131886376;
        public static int ok = 2131886385;
        public static int paylas = 2131886391;
        public static int pazar = 2131886392;
        public static int pazartesi = 2131886393;
        public static int permission_exact_alarm_toast = 2131886394;
        public static int permission_notification_denied_add = 2131886395;
        public static int permission_notification_denied_permanently_message = 2131886396;
        public static int permission_notification_denied_update = 2131886397;
        public static int permission_required_title = 2131886398;
        public static int persembe = 2131886399;
        public static int profile_title = 2131886400;
        public static int project_id = 2131886401;
        public static int saat = 2131886409;
        public static int sali = 2131886410;
        public static int saniye = 2131886411;
        public static int see_all = 2131886416;
        public static int settings_button = 2131886417;
        public static int text_aranan = 2131886421;
        public static int text_program_numaraniz = 2131886422;
        public static int this_week = 2131886423;
        public static int toast_aktarilacak_ders_bulunamadi = 2131886424;
        public static int toast_arama_terimi_girin = 2131886425;
        public static int toast_reklam_yuklenemedi = 2131886426;
        public static int today = 2131886427;
        public static int today_lessons_info = 2131886428;
        public static int upcoming_lessons = 2131886429;
        public static int update = 2131886430;
        public static int uyar1 = 2131886431;
        public static int uyar2 = 2131886432;
        public static int uyar3 = 2131886433;
        public static int uyar4 = 2131886434;
        public static int uyar5 = 2131886435;
        public static int uyari_suresi_prompt = 2131886436;
        public static int uyarib1 = 2131886437;
        public static int uyarib2 = 2131886438;
        public static int uyarib3 = 2131886439;
        public static int uyarib4 = 2131886440;
        public static int uyarib5 = 2131886441;
        public static int weekly_program = 2131886443;
        public static int weekly_schedule_title = 2131886444;
        public static int welcome_aktarma = 2131886445;
        public static int welcome_message = 2131886446;
        public static int yazmaizni = 2131886447;
        public static int yeni_ders_ekle = 2131886448;
        public static int yeni_ders_ekle2 = 2131886449;
        public static int yes = 2131886450;
    }

    public static final class style {
        private style() {
        }

        public static int AppBaseTheme = 2131951627;
        public static int AppTheme = 2131951628;
        public static int DayButtonStyle = 2131951911;
        public static int ImageViewCircle = 2131951927;
        public static int circleImageViewStyle = 2131952870;
    }
}
