package com.lornelio.funchatbot;

public final class R {

  public static final class color {
    public static final int appcolor = 2131034147;
    public static final int black = 2131034152;
    public static final int descriptioncolor = 2131034181;
    public static final int purple_200 = 2131034713;
    public static final int purple_500 = 2131034714;
    public static final int purple_700 = 2131034715;
    public static final int teal_200 = 2131034729;
    public static final int teal_700 = 2131034730;
    public static final int text_color = 2131034734;
    public static final int titlecolor = 2131034735;
    public static final int white = 2131034738;

    private color() {
    }
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 2131099730;
    public static final int activity_vertical_margin = 2131099731;
    public static final int addExpense_dropdown_hight = 2131099732;
    public static final int addExpense_hight = 2131099733;
    public static final int card_round_2 = 2131099737;
    public static final int desc_padding = 2131099751;
    public static final int dots_height = 2131099802;
    public static final int dots_margin_bottom = 2131099803;
    public static final int fab_margin = 2131099804;
    public static final int img_width_height = 2131099815;
    public static final int magin_10 = 2131099978;
    public static final int magin_60 = 2131099979;
    public static final int margin_14 = 2131099980;
    public static final int margin_15 = 2131099981;
    public static final int margin_16 = 2131099982;
    public static final int margin_160 = 2131099983;
    public static final int margin_18 = 2131099984;
    public static final int margin_180 = 2131099985;
    public static final int margin_20 = 2131099986;
    public static final int margin_200 = 2131099987;
    public static final int margin_22 = 2131099988;
    public static final int margin_30 = 2131099989;
    public static final int margin_40 = 2131099990;
    public static final int margin_45 = 2131099991;
    public static final int margin_5 = 2131099992;
    public static final int margin_50 = 2131099993;
    public static final int margin_8 = 2131099994;
    public static final int margin_9 = 2131099995;
    public static final int margin_90 = 2131099996;
    public static final int one_and_a_half_grid_unit = 2131100246;
    public static final int padiing_25 = 2131100247;
    public static final int slide_desc = 2131100248;
    public static final int slide_title = 2131100249;
    public static final int textSize_12 = 2131100263;
    public static final int textSize_14 = 2131100264;
    public static final int textSize_16 = 2131100265;
    public static final int textSize_18 = 2131100266;
    public static final int textSize_22 = 2131100267;
    public static final int textSize_25 = 2131100268;
    public static final int textsize_14 = 2131100269;
    public static final int textsize_16 = 2131100270;
    public static final int textsize_20 = 2131100271;
    public static final int three_grid_unit = 2131100272;
    public static final int widthandheight_100 = 2131100281;
    public static final int widthandheight_120 = 2131100282;
    public static final int widthandheight_140 = 2131100283;
    public static final int widthandheight_40 = 2131100284;
    public static final int widthandheight_70 = 2131100285;
    public static final int widthandheight_80 = 2131100286;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int aii = 2131165278;
    public static final int banner = 2131165281;
    public static final int binance = 2131165282;
    public static final int chat_ask_question = 2131165291;
    public static final int chat_bot_icon = 2131165292;
    public static final int chat_gpt = 2131165293;
    public static final int chat_with_ai = 2131165294;
    public static final int check = 2131165295;
    public static final int close = 2131165296;
    public static final int contact_us = 2131165316;
    public static final int copy = 2131165317;
    public static final int default_image = 2131165318;
    public static final int details_bg = 2131165324;
    public static final int dot = 2131165325;
    public static final int dot_deactive = 2131165326;
    public static final int error = 2131165327;
    public static final int gercredits = 2131165328;
    public static final int getpremium = 2131165329;
    public static final int getstated = 2131165330;
    public static final int google = 2131165331;
    public static final int history = 2131165334;
    public static final int history_icon = 2131165335;
    public static final int ic8_1 = 2131165336;
    public static final int ic8_2 = 2131165337;
    public static final int ic8_3 = 2131165338;
    public static final int ic8_4 = 2131165339;
    public static final int ic8_5 = 2131165340;
    public static final int ic8_6 = 2131165341;
    public static final int ic8_7 = 2131165342;
    public static final int ic_launcher_background = 2131165345;
    public static final int ic_launcher_foreground = 2131165346;
    public static final int icon_1 = 2131165354;
    public static final int icon_2 = 2131165355;
    public static final int icon_chat_boat = 2131165356;
    public static final int instruction_five = 2131165357;
    public static final int instruction_four = 2131165358;
    public static final int instruction_one = 2131165359;
    public static final int instruction_saven = 2131165360;
    public static final int instruction_six = 2131165361;
    public static final int instruction_three = 2131165362;
    public static final int instruction_two = 2131165363;
    public static final int intro = 2131165364;
    public static final int left = 2131165365;
    public static final int logout = 2131165366;
    public static final int main_bg = 2131165375;
    public static final int next_btn_bg = 2131165397;
    public static final int online = 2131165410;
    public static final int premiu = 2131165411;
    public static final int premium_user = 2131165412;
    public static final int privacy_policy = 2131165413;
    public static final int progress_bg = 2131165414;
    public static final int rateus = 2131165415;
    public static final int rateus_main = 2131165416;
    public static final int round_blue = 2131165417;
    public static final int round_corner_bg = 2131165418;
    public static final int rounded = 2131165419;
    public static final int setting = 2131165420;
    public static final int setting_main = 2131165421;
    public static final int shareapp = 2131165422;
    public static final int speake_1 = 2131165423;
    public static final int speake_3 = 2131165424;
    public static final int splasbg = 2131165425;
    public static final int star = 2131165426;
    public static final int start = 2131165427;
    public static final int success = 2131165428;
    public static final int update = 2131165433;
    public static final int use_your_key = 2131165434;
    public static final int warning = 2131165435;
    public static final int watch_video = 2131165436;

    private drawable() {
    }
  }

  public static final class font {
    public static final int bold = 2131230720;
    public static final int regular = 2131230721;

    private font() {
    }
  }

  public static final class id {
    public static final int Date = 2131296260;
    public static final int Email = 2131296261;
    public static final int PrivacyPolicy = 2131296265;
    public static final int _drawer = 2131296273;
    public static final int ad_advertiser = 2131296330;
    public static final int ad_app_icon = 2131296331;
    public static final int ad_body = 2131296332;
    public static final int ad_call_to_action = 2131296333;
    public static final int ad_choices_container = 2131296334;
    public static final int ad_headline = 2131296335;
    public static final int ad_media = 2131296336;
    public static final int ad_price = 2131296337;
    public static final int ad_stars = 2131296338;
    public static final int ad_store = 2131296339;
    public static final int ad_unit = 2131296340;
    public static final int animationView = 2131296351;
    public static final int back = 2131296363;
    public static final int backImag = 2131296364;
    public static final int background = 2131296365;
    public static final int banner = 2131296366;
    public static final int bb = 2131296369;
    public static final int bg = 2131296373;
    public static final int btnOkay = 2131296386;
    public static final int btn_next = 2131296387;
    public static final int btn_skip = 2131296388;
    public static final int button = 2131296389;
    public static final int button2 = 2131296390;
    public static final int cardview1 = 2131296395;
    public static final int chatBoat = 2131296406;
    public static final int chatWithAi = 2131296407;
    public static final int circleimageview1 = 2131296418;
    public static final int closebtn = 2131296423;
    public static final int contactus = 2131296429;
    public static final int copy = 2131296436;
    public static final int credit = 2131296439;
    public static final int creditPoint = 2131296440;
    public static final int datingTips = 2131296447;
    public static final int details = 2131296459;
    public static final int edittext1 = 2131296486;
    public static final int fl_adplaceholder = 2131296509;
    public static final int history = 2131296529;
    public static final int id = 2131296537;
    public static final int imageTemp = 2131296542;
    public static final int imageview1 = 2131296543;
    public static final int imageview2 = 2131296544;
    public static final int imageview7 = 2131296545;
    public static final int imageview8 = 2131296546;
    public static final int img = 2131296547;
    public static final int imgInternet = 2131296548;
    public static final int layoutDots = 2131296561;
    public static final int layout_progress = 2131296562;
    public static final int linear1 = 2131296570;
    public static final int linear16 = 2131296571;
    public static final int linear17 = 2131296572;
    public static final int linear2 = 2131296573;
    public static final int linear3 = 2131296574;
    public static final int linear4 = 2131296575;
    public static final int linear5 = 2131296576;
    public static final int logOut = 2131296579;
    public static final int matheQuestion = 2131296603;
    public static final int native_ad_body = 2131296639;
    public static final int native_ad_call_to_action = 2131296640;
    public static final int native_ad_container = 2131296641;
    public static final int native_ad_icon = 2131296642;
    public static final int native_ad_media = 2131296643;
    public static final int native_ad_social_context = 2131296644;
    public static final int native_ad_sponsored_label = 2131296645;
    public static final int native_ad_title = 2131296646;
    public static final int onlineIcon = 2131296668;
    public static final int openAIKey = 2131296669;
    public static final int premium = 2131296690;
    public static final int premiumImg = 2131296691;
    public static final int premiumUserDetail = 2131296692;
    public static final int prepareTyping = 2131296693;
    public static final int progressbar1 = 2131296696;
    public static final int rateUS = 2131296698;
    public static final int rateUs = 2131296699;
    public static final int recyclerview1 = 2131296703;
    public static final int send = 2131296736;
    public static final int settinMain = 2131296737;
    public static final int setting = 2131296738;
    public static final int shareApp = 2131296739;
    public static final int splashScreen = 2131296758;
    public static final int standard = 2131296768;
    public static final int startE = 2131296770;
    public static final int statusbarutil_fake_status_bar_view = 2131296776;
    public static final int statusbarutil_translucent_view = 2131296777;
    public static final int submit = 2131296781;
    public static final int success = 2131296783;
    public static final int text = 2131296803;
    public static final int textview1 = 2131296819;
    public static final int textview12 = 2131296820;
    public static final int textview2 = 2131296821;
    public static final int textview3 = 2131296822;
    public static final int textview4 = 2131296823;
    public static final int textview_butt9n = 2131296824;
    public static final int textview_des = 2131296825;
    public static final int textview_titile = 2131296826;
    public static final int textview_top = 2131296827;
    public static final int title = 2131296829;
    public static final int txt1 = 2131296851;
    public static final int txt2 = 2131296852;
    public static final int txt3 = 2131296853;
    public static final int txt_price_one_month = 2131296854;
    public static final int txt_price_six_month = 2131296855;
    public static final int txt_price_three_month = 2131296856;
    public static final int typingImg = 2131296857;
    public static final int typingLaout = 2131296858;
    public static final int useYourKey = 2131296864;
    public static final int view_pager = 2131296867;
    public static final int watchVideo = 2131296875;
    public static final int webView = 2131296876;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_main = 2131492906;
    public static final int activity_store = 2131492907;
    public static final int ad_unified = 2131492908;
    public static final int background = 2131492910;
    public static final int chat_item = 2131492913;
    public static final int chat_view_activity = 2131492914;
    public static final int demo = 2131492916;
    public static final int demo_t = 2131492917;
    public static final int detail = 2131492933;
    public static final int dialog_internet = 2131492934;
    public static final int error_activity = 2131492935;
    public static final int history_activity = 2131492936;
    public static final int home_activity = 2131492937;
    public static final int intro_slider_first = 2131492938;
    public static final int intro_slider_second = 2131492939;
    public static final int intro_slider_third = 2131492940;
    public static final int intro_view = 2131492941;
    public static final int native_ad_layout_1 = 2131492990;
    public static final int no_internet_view = 2131492991;
    public static final int privacy_policy = 2131492998;
    public static final int setting_view = 2131493002;
    public static final int signin_activity = 2131493003;
    public static final int splashscreen_activity = 2131493004;
    public static final int stater_activity = 2131493005;
    public static final int update_view = 2131493023;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;
    public static final int ic_launcher_foreground = 2131558401;
    public static final int ic_launcher_round = 2131558402;

    private mipmap() {
    }
  }

  public static final class raw {
    public static final int nocredits = 2131689473;
    public static final int typing = 2131689474;

    private raw() {
    }
  }

  public static final class string {
    public static final int app_name = 2131755036;
    public static final int default_web_client_id = 2131755064;
    public static final int firebase_database_url = 2131755072;
    public static final int first = 2131755073;
    public static final int gcm_defaultSenderId = 2131755074;
    public static final int google_api_key = 2131755075;
    public static final int google_app_id = 2131755076;
    public static final int google_crash_reporting_api_key = 2131755077;
    public static final int google_storage_bucket = 2131755078;
    public static final int project_id = 2131755169;
    public static final int second = 2131755178;
    public static final int third = 2131755180;

    private string() {
    }
  }

  public static final class style {
    public static final int AlertDialogCustom = 2131820546;
    public static final int AnimationActivity = 2131820553;
    public static final int AppBaseTheme = 2131820554;
    public static final int AppTheme = 2131820555;
    public static final int AppTheme_AdAttribution = 2131820556;
    public static final int AppTheme_BlackTransparentTheme = 2131820557;
    public static final int SCBSwitch = 2131820873;
    public static final int TextAppearance_Tabs = 2131821049;
    public static final int TextAppearance_Tabs_Selected = 2131821050;

    private style() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 2131951616;
    public static final int data_extraction_rules = 2131951617;

    private xml() {
    }
  }

  private R() {
  }
}
