/*
 * Maps 962 string names to fixed 32-bit int identifiers, one public static final int per name,
 * with no methods and no mutable state. All values share the upper half 0x7f0d, and their lower
 * half counts up from 0x0000 to 0x03c1, one step per field, so no two fields hold the same number.
 * Fields are listed in character-code order of their names, and each field's lower half equals its
 * zero-based position in that order. Each field is a compile-time constant, so code that reads one
 * gets the number copied into its own class file when it is compiled. That code therefore keeps
 * the value it saw at its own build time.
 */
package com.sollerix.coco;

/**
 * Declared final, so it cannot be subclassed, and it has only static constants, so reading a field
 * never needs an instance. Each field is a constant expression, so it can serve as a case label in
 * a switch. Under the Java rules for constant variables, reading one does not trigger
 * initialization of this class.
 */
public final class R$string {
    /**
     * First field, at position zero, so the lower half is 0x0000 and the value equals the shared
     * base 0x7f0d0000, which is 32525 × 65536 = 2131558400 in decimal. The top bit is clear, so
     * this value and the later ones are positive ints. The abc_ group runs from here to position
     * 26 (0x1a), 27 fields in all, and it ends before about because, after the shared a and b, c
     * sorts below o.
     */
    public static final int abc_action_bar_home_description = 0x7f0d0000;
    public static final int abc_action_bar_up_description = 0x7f0d0001;
    public static final int abc_action_menu_overflow_description = 0x7f0d0002;
    public static final int abc_action_mode_done = 0x7f0d0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0d0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0d0005;
    /**
     * abc_capital_off comes before abc_capital_on because f (0x66) is below n (0x6e), which gives
     * positions 6 and 7. Both are plain ints, so passing one name where the other was meant
     * compiles without complaint and yields the neighbouring identifier.
     */
    public static final int abc_capital_off = 0x7f0d0006;
    public static final int abc_capital_on = 0x7f0d0007;
    public static final int abc_menu_alt_shortcut_label = 0x7f0d0008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0d0009;
    public static final int abc_menu_delete_shortcut_label = 0x7f0d000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0d000b;
    public static final int abc_menu_function_shortcut_label = 0x7f0d000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0d000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0d000e;
    public static final int abc_menu_space_shortcut_label = 0x7f0d000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0d0010;
    public static final int abc_prepend_shortcut_label = 0x7f0d0011;
    public static final int abc_search_hint = 0x7f0d0012;
    public static final int abc_searchview_description_clear = 0x7f0d0013;
    public static final int abc_searchview_description_query = 0x7f0d0014;
    public static final int abc_searchview_description_search = 0x7f0d0015;
    public static final int abc_searchview_description_submit = 0x7f0d0016;
    public static final int abc_searchview_description_voice = 0x7f0d0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0d0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0d0019;
    public static final int abc_toolbar_collapse_description = 0x7f0d001a;
    /**
     * about opens its group at position 27, hex 0x1b. The bare name precedes about_appraisal
     * because a name that is a prefix of a longer name sorts first. The same rule puts alert
     * before alert_dialog_cancel and login365 before login365error.
     */
    public static final int about = 0x7f0d001b;
    /**
     * Values equal positions, so keeping that rule while inserting a name here by order would move
     * about_appraisal from 0x1c to 0x1d and shift each later field up by one. Classes compiled
     * against the old numbers would then still hold the old values, which now belong to different
     * names.
     */
    public static final int about_appraisal = 0x7f0d001c;
    public static final int about_clean_cache = 0x7f0d001d;
    public static final int about_copyright_string = 0x7f0d001e;
    public static final int about_help = 0x7f0d001f;
    /**
     * Names may mix cases. Here the capitals come after the deciding character j, so they do not
     * change where the field falls: between about_help at 0x1f and about_send_email at 0x21.
     */
    public static final int about_join_QQ_qun = 0x7f0d0020;
    public static final int about_send_email = 0x7f0d0021;
    public static final int about_updatel = 0x7f0d0022;
    public static final int about_version_string = 0x7f0d0023;
    /**
     * account sits at 0x24, which is 36. Its group covers ten fields, up to account_unbind at 0x2d
     * (45), and the bare name again leads its longer variants by the prefix rule.
     */
    public static final int account = 0x7f0d0024;
    public static final int account_changed_info = 0x7f0d0025;
    public static final int account_edit = 0x7f0d0026;
    public static final int account_error = 0x7f0d0027;
    public static final int account_exit_string = 0x7f0d0028;
    public static final int account_format_error = 0x7f0d0029;
    public static final int account_login_string = 0x7f0d002a;
    public static final int account_occupied = 0x7f0d002b;
    public static final int account_register_string = 0x7f0d002c;
    public static final int account_unbind = 0x7f0d002d;
    public static final int add_city_weather = 0x7f0d002e;
    public static final int add_user_failed = 0x7f0d002f;
    public static final int after_five_minutes = 0x7f0d0030;
    public static final int after_syn_retry = 0x7f0d0031;
    public static final int after_ten_minutes = 0x7f0d0032;
    public static final int after_tomorrow = 0x7f0d0033;
    public static final int alarm_default_ring = 0x7f0d0034;
    public static final int alarm_week_unnull = 0x7f0d0035;
    /**
     * alert is at 0x36 (54). alert_dialog_cancel and alert_dialog_ok take 0x37 and 0x38. These are
     * distinct from cancel at 0x144 and ok at 0x288 further down, so names that look alike still
     * resolve to different identifiers.
     */
    public static final int alert = 0x7f0d0036;
    public static final int alert_dialog_cancel = 0x7f0d0037;
    public static final int alert_dialog_ok = 0x7f0d0038;
    public static final int alert_dup_account = 0x7f0d0039;
    public static final int alert_dup_email = 0x7f0d003a;
    public static final int alert_empty_account = 0x7f0d003b;
    public static final int alert_empty_email = 0x7f0d003c;
    public static final int alert_empty_password = 0x7f0d003d;
    public static final int alert_invalid_account = 0x7f0d003e;
    public static final int alert_invalid_email = 0x7f0d003f;
    public static final int alert_invalid_password = 0x7f0d0040;
    public static final int alert_no_network = 0x7f0d0041;
    public static final int alert_quit_no = 0x7f0d0042;
    public static final int alert_quit_yes = 0x7f0d0043;
    /**
     * ali_auth_ sorts before alisdk_ because underscore (0x5f) is below s (0x73). That places
     * these three fields at 0x44 through 0x46, directly after alert_quit_yes at 0x43.
     */
    public static final int ali_auth_sms_code_success_hint = 0x7f0d0044;
    public static final int ali_auth_sms_veri_title = 0x7f0d0045;
    public static final int ali_auth_verification_reGetCode = 0x7f0d0046;
    /**
     * From here the alisdk_message_ fields mostly come in sets of four that share a number, with
     * the suffixes _action, _message, _name and _type in that alphabetical order. Within a set the
     * values rise by one: for 10008 they are 0x47, 0x48, 0x49 and 0x4a.
     */
    public static final int alisdk_message_10008_action = 0x7f0d0047;
    public static final int alisdk_message_10008_message = 0x7f0d0048;
    public static final int alisdk_message_10008_name = 0x7f0d0049;
    public static final int alisdk_message_10008_type = 0x7f0d004a;
    public static final int alisdk_message_10009_action = 0x7f0d004b;
    public static final int alisdk_message_10009_message = 0x7f0d004c;
    public static final int alisdk_message_10009_name = 0x7f0d004d;
    public static final int alisdk_message_10009_type = 0x7f0d004e;
    /**
     * Number 14 has only a _message field. The numbers are ordered as text rather than by value:
     * 10009 comes before 14 because its second character 0 is below 4, and 14 comes before 17 and
     * 801 for the same reason.
     */
    public static final int alisdk_message_14_message = 0x7f0d004f;
    public static final int alisdk_message_17_action = 0x7f0d0050;
    public static final int alisdk_message_17_message = 0x7f0d0051;
    public static final int alisdk_message_17_name = 0x7f0d0052;
    public static final int alisdk_message_17_type = 0x7f0d0053;
    public static final int alisdk_message_801_action = 0x7f0d0054;
    public static final int alisdk_message_801_message = 0x7f0d0055;
    public static final int alisdk_message_801_name = 0x7f0d0056;
    public static final int alisdk_message_801_type = 0x7f0d0057;
    public static final int alisdk_message_802_action = 0x7f0d0058;
    public static final int alisdk_message_802_message = 0x7f0d0059;
    public static final int alisdk_message_802_name = 0x7f0d005a;
    public static final int alisdk_message_802_type = 0x7f0d005b;
    public static final int alisdk_message_803_action = 0x7f0d005c;
    public static final int alisdk_message_803_message = 0x7f0d005d;
    public static final int alisdk_message_803_name = 0x7f0d005e;
    public static final int alisdk_message_803_type = 0x7f0d005f;
    public static final int alisdk_message_804_action = 0x7f0d0060;
    public static final int alisdk_message_804_message = 0x7f0d0061;
    public static final int alisdk_message_804_name = 0x7f0d0062;
    public static final int alisdk_message_804_type = 0x7f0d0063;
    public static final int alisdk_message_805_action = 0x7f0d0064;
    public static final int alisdk_message_805_message = 0x7f0d0065;
    public static final int alisdk_message_805_name = 0x7f0d0066;
    public static final int alisdk_message_805_type = 0x7f0d0067;
    public static final int alisdk_message_806_action = 0x7f0d0068;
    public static final int alisdk_message_806_message = 0x7f0d0069;
    public static final int alisdk_message_806_name = 0x7f0d006a;
    public static final int alisdk_message_806_type = 0x7f0d006b;
    public static final int alisdk_message_807_action = 0x7f0d006c;
    public static final int alisdk_message_807_message = 0x7f0d006d;
    public static final int alisdk_message_807_name = 0x7f0d006e;
    public static final int alisdk_message_807_type = 0x7f0d006f;
    public static final int alisdk_message_808_action = 0x7f0d0070;
    public static final int alisdk_message_808_message = 0x7f0d0071;
    public static final int alisdk_message_808_name = 0x7f0d0072;
    public static final int alisdk_message_808_type = 0x7f0d0073;
    /**
     * Number 809, like 14, has only a _message field. It ends the alisdk_message_ run at 0x74
     * (116) after 46 fields: eleven full sets of four plus the two single fields.
     */
    public static final int alisdk_message_809_message = 0x7f0d0074;
    /**
     * aliuser_cancel precedes the aliusersdk_ fields because underscore sorts below s. Together
     * the aliuser_ and aliusersdk_ fields occupy 0x75 through 0x7d, nine positions.
     */
    public static final int aliuser_cancel = 0x7f0d0075;
    public static final int aliuser_common_ok = 0x7f0d0076;
    public static final int aliuser_network_error = 0x7f0d0077;
    public static final int aliuser_param_invalid = 0x7f0d0078;
    public static final int aliuser_ssl_error_info = 0x7f0d0079;
    public static final int aliuser_ssl_error_title = 0x7f0d007a;
    public static final int aliusersdk_api_unauthorized = 0x7f0d007b;
    public static final int aliusersdk_network_error = 0x7f0d007c;
    public static final int aliusersdk_session_error = 0x7f0d007d;
    /**
     * all_day, at 0x7e, follows the ali fields because l is above i. all_list_view_widget_label
     * and all_task then follow by comparing l, then t, after all_.
     */
    public static final int all_day = 0x7f0d007e;
    public static final int all_list_view_widget_label = 0x7f0d007f;
    public static final int all_task = 0x7f0d0080;
    public static final int allow = 0x7f0d0081;
    public static final int an_hour_later = 0x7f0d0082;
    public static final int anquanqi = 0x7f0d0083;
    /**
     * app_name is at 0x84, which is 132. The value is only a key: this class holds no text, so the
     * wording that a caller finds under this identifier is not stored here.
     */
    public static final int app_name = 0x7f0d0084;
    public static final int appignored2 = 0x7f0d0085;
    public static final int are_you_sure_to_delete_note = 0x7f0d0086;
    /**
     * auth_sdk_message_ uses the same four-suffix sets as alisdk_message_, for 10003, 10004,
     * 10005, 10010, 10015 and 10101. They fill 0x87 through 0x9e, 24 fields, and again order their
     * numbers as text, so 10101 comes last after 10015.
     */
    public static final int auth_sdk_message_10003_action = 0x7f0d0087;
    public static final int auth_sdk_message_10003_message = 0x7f0d0088;
    public static final int auth_sdk_message_10003_name = 0x7f0d0089;
    public static final int auth_sdk_message_10003_type = 0x7f0d008a;
    public static final int auth_sdk_message_10004_action = 0x7f0d008b;
    public static final int auth_sdk_message_10004_message = 0x7f0d008c;
    public static final int auth_sdk_message_10004_name = 0x7f0d008d;
    public static final int auth_sdk_message_10004_type = 0x7f0d008e;
    public static final int auth_sdk_message_10005_action = 0x7f0d008f;
    public static final int auth_sdk_message_10005_message = 0x7f0d0090;
    public static final int auth_sdk_message_10005_name = 0x7f0d0091;
    public static final int auth_sdk_message_10005_type = 0x7f0d0092;
    public static final int auth_sdk_message_10010_action = 0x7f0d0093;
    public static final int auth_sdk_message_10010_message = 0x7f0d0094;
    public static final int auth_sdk_message_10010_name = 0x7f0d0095;
    public static final int auth_sdk_message_10010_type = 0x7f0d0096;
    public static final int auth_sdk_message_10015_action = 0x7f0d0097;
    public static final int auth_sdk_message_10015_message = 0x7f0d0098;
    public static final int auth_sdk_message_10015_name = 0x7f0d0099;
    public static final int auth_sdk_message_10015_type = 0x7f0d009a;
    public static final int auth_sdk_message_10101_action = 0x7f0d009b;
    public static final int auth_sdk_message_10101_message = 0x7f0d009c;
    public static final int auth_sdk_message_10101_name = 0x7f0d009d;
    public static final int auth_sdk_message_10101_type = 0x7f0d009e;
    /**
     * Six qr_ fields close the auth_sdk_message_ run at 0xa4, making 30 fields in total.
     * qr_expired precedes qr_expired_sub and qr_scaned precedes qr_scaned_sub by the prefix rule,
     * while qr_login_success and qr_refresh fall between them by letter.
     */
    public static final int auth_sdk_message_qr_expired = 0x7f0d009f;
    public static final int auth_sdk_message_qr_expired_sub = 0x7f0d00a0;
    public static final int auth_sdk_message_qr_login_success = 0x7f0d00a1;
    public static final int auth_sdk_message_qr_refresh = 0x7f0d00a2;
    public static final int auth_sdk_message_qr_scaned = 0x7f0d00a3;
    public static final int auth_sdk_message_qr_scaned_sub = 0x7f0d00a4;
    public static final int back_to_today = 0x7f0d00a5;
    public static final int biaoji_location = 0x7f0d00a6;
    public static final int bind_failed = 0x7f0d00a7;
    public static final int bind_succeed = 0x7f0d00a8;
    /**
     * The birthday_ group starts here at 0xa9 (169) and runs to birthday_year_repeat at 0x127
     * (295). Its 127 fields make it the largest run sharing one prefix in this class.
     */
    public static final int birthday_age = 0x7f0d00a9;
    public static final int birthday_alarm = 0x7f0d00aa;
    /**
     * Digits sort below letters and underscore. So the birthday_alarm_3day fields directly follow
     * birthday_alarm, at 0xab and 0xac, and come before birthday_alarm_setting at 0xad; the one
     * without _and_age comes first by the prefix rule.
     */
    public static final int birthday_alarm_3day_later_birth_with_name = 0x7f0d00ab;
    public static final int birthday_alarm_3day_later_birth_with_name_and_age = 0x7f0d00ac;
    public static final int birthday_alarm_setting = 0x7f0d00ad;
    public static final int birthday_alarm_today_birth_with_name = 0x7f0d00ae;
    public static final int birthday_alarm_today_birth_with_name_and_age = 0x7f0d00af;
    public static final int birthday_alarm_view = 0x7f0d00b0;
    public static final int birthday_aquarius = 0x7f0d00b1;
    public static final int birthday_aries = 0x7f0d00b2;
    public static final int birthday_auto_impprt = 0x7f0d00b3;
    public static final int birthday_auto_impprt_confirm = 0x7f0d00b4;
    public static final int birthday_before_one_day = 0x7f0d00b5;
    public static final int birthday_before_one_week = 0x7f0d00b6;
    public static final int birthday_before_three_days = 0x7f0d00b7;
    public static final int birthday_before_today = 0x7f0d00b8;
    /**
     * birthday_birth, birthday_birth2 and birthday_birthday take 0xb9, 0xba and 0xbb. The bare
     * name comes first, then the digit 2 (0x32) before the letter d (0x64).
     */
    public static final int birthday_birth = 0x7f0d00b9;
    public static final int birthday_birth2 = 0x7f0d00ba;
    public static final int birthday_birthday = 0x7f0d00bb;
    public static final int birthday_birthday_not_found = 0x7f0d00bc;
    public static final int birthday_blessing_at = 0x7f0d00bd;
    public static final int birthday_blessing_template = 0x7f0d00be;
    public static final int birthday_cancer = 0x7f0d00bf;
    public static final int birthday_capricorn = 0x7f0d00c0;
    public static final int birthday_chinese_horoscope_default = 0x7f0d00c1;
    public static final int birthday_cock = 0x7f0d00c2;
    public static final int birthday_cow = 0x7f0d00c3;
    public static final int birthday_create_birthday = 0x7f0d00c4;
    public static final int birthday_date = 0x7f0d00c5;
    public static final int birthday_days_after = 0x7f0d00c6;
    public static final int birthday_default_note = 0x7f0d00c7;
    public static final int birthday_delete = 0x7f0d00c8;
    public static final int birthday_delete_birthday = 0x7f0d00c9;
    public static final int birthday_delete_birthday2 = 0x7f0d00ca;
    /**
     * birthday_delete_confirm and birthday_delete_confirm2 sit at 0xcb and 0xcc. The suffix 2 only
     * sets order within this pair; it does not add 2 to any value.
     */
    public static final int birthday_delete_confirm = 0x7f0d00cb;
    public static final int birthday_delete_confirm2 = 0x7f0d00cc;
    public static final int birthday_delete_no_select = 0x7f0d00cd;
    public static final int birthday_deleting = 0x7f0d00ce;
    public static final int birthday_discard_confirm = 0x7f0d00cf;
    public static final int birthday_dog = 0x7f0d00d0;
    public static final int birthday_dragon = 0x7f0d00d1;
    public static final int birthday_duplicated_birthday = 0x7f0d00d2;
    public static final int birthday_empty_date = 0x7f0d00d3;
    public static final int birthday_female = 0x7f0d00d4;
    public static final int birthday_filter_condition = 0x7f0d00d5;
    public static final int birthday_footer_text33 = 0x7f0d00d6;
    public static final int birthday_future_birthday_not_allowed = 0x7f0d00d7;
    public static final int birthday_gemini = 0x7f0d00d8;
    public static final int birthday_have_birthday = 0x7f0d00d9;
    public static final int birthday_horoscope_default = 0x7f0d00da;
    public static final int birthday_horse = 0x7f0d00db;
    public static final int birthday_ignore_year = 0x7f0d00dc;
    public static final int birthday_import_birthday = 0x7f0d00dd;
    public static final int birthday_import_discard = 0x7f0d00de;
    public static final int birthday_import_from_365_schedule = 0x7f0d00df;
    public static final int birthday_import_from_phone_book = 0x7f0d00e0;
    public static final int birthday_import_no_birthday = 0x7f0d00e1;
    public static final int birthday_import_repeat = 0x7f0d00e2;
    public static final int birthday_import_type = 0x7f0d00e3;
    public static final int birthday_import_year_oversteped = 0x7f0d00e4;
    public static final int birthday_importing = 0x7f0d00e5;
    public static final int birthday_impprt_setting = 0x7f0d00e6;
    public static final int birthday_input_char = 0x7f0d00e7;
    public static final int birthday_input_name = 0x7f0d00e8;
    public static final int birthday_input_time = 0x7f0d00e9;
    public static final int birthday_is_coming = 0x7f0d00ea;
    public static final int birthday_is_now = 0x7f0d00eb;
    public static final int birthday_leo = 0x7f0d00ec;
    public static final int birthday_libra = 0x7f0d00ed;
    public static final int birthday_list = 0x7f0d00ee;
    public static final int birthday_loading = 0x7f0d00ef;
    public static final int birthday_loading_template = 0x7f0d00f0;
    public static final int birthday_lunar_birth = 0x7f0d00f1;
    public static final int birthday_lunar_date = 0x7f0d00f2;
    public static final int birthday_lunar_date_ignore_year = 0x7f0d00f3;
    public static final int birthday_lunar_reminder = 0x7f0d00f4;
    public static final int birthday_male = 0x7f0d00f5;
    public static final int birthday_max_name_lengh = 0x7f0d00f6;
    public static final int birthday_monkey = 0x7f0d00f7;
    public static final int birthday_mouse = 0x7f0d00f8;
    public static final int birthday_name = 0x7f0d00f9;
    public static final int birthday_name_hint = 0x7f0d00fa;
    public static final int birthday_name_sort = 0x7f0d00fb;
    public static final int birthday_one_filter_at_least = 0x7f0d00fc;
    public static final int birthday_pig = 0x7f0d00fd;
    public static final int birthday_pisces = 0x7f0d00fe;
    public static final int birthday_rabbit = 0x7f0d00ff;
    public static final int birthday_repeat_help = 0x7f0d0100;
    public static final int birthday_reverse_select = 0x7f0d0101;
    public static final int birthday_sagittarius = 0x7f0d0102;
    public static final int birthday_saved = 0x7f0d0103;
    public static final int birthday_scorpio = 0x7f0d0104;
    public static final int birthday_select_all = 0x7f0d0105;
    public static final int birthday_select_birthday = 0x7f0d0106;
    /**
     * birthday_select_birthday3 follows birthday_select_birthday directly, at 0x106 after 0x105,
     * with no field ending in 2 between them. A numeric suffix in a name says nothing about the
     * value it holds.
     */
    public static final int birthday_select_birthday3 = 0x7f0d0107;
    public static final int birthday_select_send_way = 0x7f0d0108;
    public static final int birthday_send_blessing = 0x7f0d0109;
    public static final int birthday_send_content_empty = 0x7f0d010a;
    public static final int birthday_sex = 0x7f0d010b;
    public static final int birthday_share_sms = 0x7f0d010c;
    public static final int birthday_share_weixin = 0x7f0d010d;
    public static final int birthday_sheep = 0x7f0d010e;
    public static final int birthday_sms_expense = 0x7f0d010f;
    public static final int birthday_snake = 0x7f0d0110;
    public static final int birthday_solar_birth = 0x7f0d0111;
    public static final int birthday_solar_date = 0x7f0d0112;
    public static final int birthday_solar_date_ignore_year = 0x7f0d0113;
    public static final int birthday_some_boday_birthday = 0x7f0d0114;
    public static final int birthday_start_filter = 0x7f0d0115;
    public static final int birthday_submission = 0x7f0d0116;
    public static final int birthday_taurus = 0x7f0d0117;
    public static final int birthday_template = 0x7f0d0118;
    public static final int birthday_the_day_after_tomorrow = 0x7f0d0119;
    public static final int birthday_tiger = 0x7f0d011a;
    public static final int birthday_time_sort = 0x7f0d011b;
    public static final int birthday_to_any_one_default = 0x7f0d011c;
    public static final int birthday_today = 0x7f0d011d;
    public static final int birthday_today_birthday = 0x7f0d011e;
    public static final int birthday_today_birthday_with_age = 0x7f0d011f;
    public static final int birthday_today_birthday_with_name = 0x7f0d0120;
    public static final int birthday_today_birthday_with_name_and_age = 0x7f0d0121;
    public static final int birthday_today_born_with_name = 0x7f0d0122;
    public static final int birthday_tomorrow = 0x7f0d0123;
    public static final int birthday_unknown_format = 0x7f0d0124;
    public static final int birthday_virgo = 0x7f0d0125;
    public static final int birthday_weixin_not_installed = 0x7f0d0126;
    /**
     * Last birthday_ field, at 0x127 (295). The next field, black_transparent, takes position 296
     * because bi sorts before bl.
     */
    public static final int birthday_year_repeat = 0x7f0d0127;
    public static final int black_transparent = 0x7f0d0128;
    public static final int blue_transparent = 0x7f0d0129;
    public static final int breeze = 0x7f0d012a;
    public static final int bufangqi = 0x7f0d012b;
    public static final int bujiezhi = 0x7f0d012c;
    /**
     * The calendar_ fields fill 0x12d (301) to 0x142 (322), 22 fields. The calendar_invite_ set
     * comes first because i sorts before n, s and w.
     */
    public static final int calendar_invite_add_user_successfully = 0x7f0d012d;
    public static final int calendar_invite_current_user = 0x7f0d012e;
    public static final int calendar_invite_empty_user = 0x7f0d012f;
    public static final int calendar_invite_exist_user = 0x7f0d0130;
    public static final int calendar_invite_no_exist = 0x7f0d0131;
    public static final int calendar_invite_sms_user = 0x7f0d0132;
    public static final int calendar_invite_weixin_user = 0x7f0d0133;
    public static final int calendar_name_empty = 0x7f0d0134;
    public static final int calendar_name_hint = 0x7f0d0135;
    public static final int calendar_name_max = 0x7f0d0136;
    public static final int calendar_name_update_failed = 0x7f0d0137;
    public static final int calendar_name_update_successfully = 0x7f0d0138;
    public static final int calendar_name_updating = 0x7f0d0139;
    public static final int calendar_share_to_circle = 0x7f0d013a;
    public static final int calendar_share_to_qq = 0x7f0d013b;
    public static final int calendar_share_to_sina = 0x7f0d013c;
    public static final int calendar_share_to_weixin = 0x7f0d013d;
    public static final int calendar_sharing = 0x7f0d013e;
    public static final int calendar_signature_empty = 0x7f0d013f;
    public static final int calendar_signature_max = 0x7f0d0140;
    public static final int calendar_signature_updating = 0x7f0d0141;
    public static final int calendar_week_first_day = 0x7f0d0142;
    public static final int can_not_open_sys_calendar = 0x7f0d0143;
    /**
     * cancel sits at 0x144 (324), one of several separate cancel-like fields. The others include
     * alert_dialog_cancel at 0x37, aliuser_cancel at 0x75 and crop_cancel at 0x180, and each is
     * its own value.
     */
    public static final int cancel = 0x7f0d0144;
    public static final int case_sensitive = 0x7f0d0145;
    public static final int cellphone = 0x7f0d0146;
    public static final int change_password = 0x7f0d0147;
    public static final int check_your_email = 0x7f0d0148;
    public static final int china = 0x7f0d0149;
    /**
     * Names written as one run of letters without underscores sort on their letters like any
     * other. The chongfu fields here run from 0x14a to 0x152, nine in a row.
     */
    public static final int chongfucishubunengweikong = 0x7f0d014a;
    public static final int chongfujieshushijianbunengzaoyukaishishijian = 0x7f0d014b;
    public static final int chongfuleixing = 0x7f0d014c;
    public static final int chongfupinlv = 0x7f0d014d;
    public static final int chongfupinlvbunengweikong = 0x7f0d014e;
    public static final int chongfupinlvdayu0 = 0x7f0d014f;
    public static final int chongfuriqi = 0x7f0d0150;
    public static final int chongfushezhi = 0x7f0d0151;
    public static final int chongfushijian = 0x7f0d0152;
    public static final int choose_group_type_hint = 0x7f0d0153;
    public static final int chulishujuwanbi = 0x7f0d0154;
    public static final int cihoujieshu = 0x7f0d0155;
    public static final int ciyihou = 0x7f0d0156;
    public static final int clear_cache_successfully = 0x7f0d0157;
    public static final int clearing_cache = 0x7f0d0158;
    public static final int click_hide_calendar = 0x7f0d0159;
    public static final int click_show_calendar = 0x7f0d015a;
    public static final int click_update = 0x7f0d015b;
    public static final int close_punch_task_alarm_content = 0x7f0d015c;
    public static final int close_punch_task_alarm_title = 0x7f0d015d;
    public static final int closed = 0x7f0d015e;
    /**
     * The three com_alibc_ fields (0x15f to 0x161) come before the next com_ set because a sorts
     * before t. The com_ fields end at 0x16d, and complex_view_widget_label follows because
     * underscore (0x5f) is below p.
     */
    public static final int com_alibc_auth_actiivty_auth_ok = 0x7f0d015f;
    public static final int com_alibc_auth_actiivty_cancel = 0x7f0d0160;
    public static final int com_alibc_auth_actiivty_get = 0x7f0d0161;
    public static final int com_taobao_nb_sdk_loading_progress_message = 0x7f0d0162;
    public static final int com_taobao_tae_sdk_alert_message = 0x7f0d0163;
    public static final int com_taobao_tae_sdk_authorize_title = 0x7f0d0164;
    public static final int com_taobao_tae_sdk_bind_title = 0x7f0d0165;
    public static final int com_taobao_tae_sdk_confirm = 0x7f0d0166;
    public static final int com_taobao_tae_sdk_confirm_cancel = 0x7f0d0167;
    public static final int com_taobao_tae_sdk_loading_progress_message = 0x7f0d0168;
    public static final int com_taobao_tae_sdk_logout_fail_message = 0x7f0d0169;
    public static final int com_taobao_tae_sdk_network_not_available_message = 0x7f0d016a;
    public static final int com_taobao_tae_sdk_ssl_error_info = 0x7f0d016b;
    public static final int com_taobao_tae_sdk_ssl_error_title = 0x7f0d016c;
    public static final int com_taobao_tae_sdk_system_exception = 0x7f0d016d;
    public static final int complex_view_widget_label = 0x7f0d016e;
    public static final int confirm_edit = 0x7f0d016f;
    public static final int confirm_order = 0x7f0d0170;
    public static final int confirm_pwd = 0x7f0d0171;
    public static final int confirm_pwd_no_be_null = 0x7f0d0172;
    public static final int cong = 0x7f0d0173;
    public static final int congbu = 0x7f0d0174;
    public static final int content_not_none = 0x7f0d0175;
    public static final int country = 0x7f0d0176;
    /**
     * The five create_gesture_ fields occupy 0x177 to 0x17b. confirm_correct precedes
     * confirm_error by c versus e, and both precede correct because con sorts before cor.
     */
    public static final int create_gesture_confirm_correct = 0x7f0d0177;
    public static final int create_gesture_confirm_error = 0x7f0d0178;
    public static final int create_gesture_correct = 0x7f0d0179;
    public static final int create_gesture_default = 0x7f0d017a;
    public static final int create_gesture_less_error = 0x7f0d017b;
    public static final int create_group_hint_introduce_group = 0x7f0d017c;
    public static final int create_group_hint_name = 0x7f0d017d;
    public static final int create_group_set_verify_psw = 0x7f0d017e;
    public static final int creating_calendar = 0x7f0d017f;
    public static final int crop_cancel = 0x7f0d0180;
    public static final int crop_save = 0x7f0d0181;
    public static final int current_account = 0x7f0d0182;
    public static final int daiban = 0x7f0d0183;
    public static final int daibanneirongbunengchaoguo = 0x7f0d0184;
    public static final int dao = 0x7f0d0185;
    public static final int day_after = 0x7f0d0186;
    /**
     * day_after sorts before day_ago since f is below g, which gives 0x186 and 0x187. The same
     * f-before-g comparison puts hour_after at 0x1df before hour_ago at 0x1e0, and minutes_after
     * at 0x262 before minutes_ago at 0x263.
     */
    public static final int day_ago = 0x7f0d0187;
    public static final int deadline_the_day_after_tomorrow = 0x7f0d0188;
    public static final int deadline_today = 0x7f0d0189;
    public static final int deadline_tomorrow = 0x7f0d018a;
    public static final int deadline_warning_text = 0x7f0d018b;
    public static final int delete = 0x7f0d018c;
    public static final int delete_fail = 0x7f0d018d;
    public static final int delete_pic_confirm = 0x7f0d018e;
    public static final int delete_punch_task_content = 0x7f0d018f;
    public static final int delete_punch_task_title = 0x7f0d0190;
    public static final int dengchuzhanghaojiangqingchubendishuju = 0x7f0d0191;
    public static final int des_content_out_of_scope = 0x7f0d0192;
    public static final int desktop_widget_settings = 0x7f0d0193;
    public static final int details = 0x7f0d0194;
    public static final int dialog_close = 0x7f0d0195;
    /**
     * dialog_ok (0x196), ok (0x288), alert_dialog_ok (0x38) and aliuser_common_ok (0x76) are four
     * distinct values. A comparison of an identifier against one of them does not match the
     * others.
     */
    public static final int dialog_ok = 0x7f0d0196;
    public static final int dialog_through_365 = 0x7f0d0197;
    public static final int dialog_through_copy = 0x7f0d0198;
    public static final int dialog_through_qq = 0x7f0d0199;
    public static final int dialog_through_weixin = 0x7f0d019a;
    public static final int dismiss_edit_content = 0x7f0d019b;
    public static final int dismiss_edit_titlte = 0x7f0d019c;
    public static final int download_and_install = 0x7f0d019d;
    public static final int downloading_img = 0x7f0d019e;
    public static final int edit = 0x7f0d019f;
    public static final int edit_content_no_saved = 0x7f0d01a0;
    public static final int edit_des_cancellation = 0x7f0d01a1;
    public static final int email_address_not_verified = 0x7f0d01a2;
    public static final int email_format_error = 0x7f0d01a3;
    public static final int email_has_modified = 0x7f0d01a4;
    public static final int email_hint2 = 0x7f0d01a5;
    public static final int email_occupied = 0x7f0d01a6;
    public static final int email_send_fail = 0x7f0d01a7;
    public static final int email_sent_successfully = 0x7f0d01a8;
    public static final int email_set_fail = 0x7f0d01a9;
    public static final int email_unset = 0x7f0d01aa;
    public static final int enter_365 = 0x7f0d01ab;
    /**
     * The five errcode_ fields, 0x1ac to 0x1b0, are ordered auth, cancel, deny, success, unknown
     * by their first letter after the prefix.
     */
    public static final int errcode_auth = 0x7f0d01ac;
    public static final int errcode_cancel = 0x7f0d01ad;
    public static final int errcode_deny = 0x7f0d01ae;
    public static final int errcode_success = 0x7f0d01af;
    public static final int errcode_unknown = 0x7f0d01b0;
    public static final int exit_creat_group_or_not = 0x7f0d01b1;
    public static final int exit_group = 0x7f0d01b2;
    public static final int failed_load_weather = 0x7f0d01b3;
    public static final int fangqi = 0x7f0d01b4;
    public static final int fasheng = 0x7f0d01b5;
    public static final int fill_profile = 0x7f0d01b6;
    public static final int find_pwd = 0x7f0d01b7;
    public static final int find_user_failed = 0x7f0d01b8;
    /**
     * Spelled-out day counts sort by letter, not by number. five_days_later is 0x1b9,
     * four_days_later 0x1bc, seven_days_later 0x2fa, six_days_later 0x305 and three_days_later
     * 0x32c, so no count can be reached by adding to another's value.
     */
    public static final int five_days_later = 0x7f0d01b9;
    public static final int forgot_pwd = 0x7f0d01ba;
    public static final int forgot_pwd_hint = 0x7f0d01bb;
    public static final int four_days_later = 0x7f0d01bc;
    /**
     * Weekday fields are spread by name order, not week order. friday is 0x1bd (445), monday 0x264
     * (612), saturday 0x2cf (719), sunday 0x325 (805), thursday 0x32d (813), tuesday 0x371 (881)
     * and wednesday 0x39b (923).
     */
    public static final int friday = 0x7f0d01bd;
    public static final int from_calendar = 0x7f0d01be;
    public static final int gathering_account_info = 0x7f0d01bf;
    public static final int ge = 0x7f0d01c0;
    public static final int ge_name = 0x7f0d01c1;
    public static final int gesture_correct = 0x7f0d01c2;
    public static final int gesture_default = 0x7f0d01c3;
    public static final int gesture_default_start = 0x7f0d01c4;
    public static final int gesture_error = 0x7f0d01c5;
    public static final int gesture_forget_gesture = 0x7f0d01c6;
    public static final int get_none = 0x7f0d01c7;
    public static final int getting_group_type = 0x7f0d01c8;
    public static final int geyue = 0x7f0d01c9;
    public static final int give_up_edit_or_not = 0x7f0d01ca;
    public static final int googlezhanghaoshixiao = 0x7f0d01cb;
    public static final int grantfailed = 0x7f0d01cc;
    public static final int grantsuccessfully = 0x7f0d01cd;
    public static final int greater_than = 0x7f0d01ce;
    public static final int group_apply_for_join = 0x7f0d01cf;
    public static final int group_chengyuan = 0x7f0d01d0;
    public static final int group_create_calendar_name_pattern = 0x7f0d01d1;
    public static final int group_immediately_join = 0x7f0d01d2;
    public static final int group_msg_no_save = 0x7f0d01d3;
    public static final int group_xiao_ma = 0x7f0d01d4;
    public static final int had_allow = 0x7f0d01d5;
    public static final int half_an_hour_age = 0x7f0d01d6;
    public static final int half_an_hour_later = 0x7f0d01d7;
    public static final int he = 0x7f0d01d8;
    public static final int hint = 0x7f0d01d9;
    public static final int hint_login_pwd = 0x7f0d01da;
    public static final int hint_reg_email = 0x7f0d01db;
    public static final int hint_text = 0x7f0d01dc;
    public static final int hot_cities = 0x7f0d01dd;
    public static final int hour = 0x7f0d01de;
    public static final int hour_after = 0x7f0d01df;
    public static final int hour_ago = 0x7f0d01e0;
    public static final int huangli_no = 0x7f0d01e1;
    public static final int huawei_complex_view_widget_label = 0x7f0d01e2;
    public static final int i_know = 0x7f0d01e3;
    public static final int i_see = 0x7f0d01e4;
    public static final int img_save_fail = 0x7f0d01e5;
    public static final int importing_from_contacts = 0x7f0d01e6;
    public static final int include_sensitive_words = 0x7f0d01e7;
    public static final int inconsistent_password = 0x7f0d01e8;
    public static final int incorrect_password = 0x7f0d01e9;
    public static final int init_success = 0x7f0d01ea;
    public static final int innerversion = 0x7f0d01eb;
    public static final int inpit_schedule = 0x7f0d01ec;
    public static final int installed_no_support_sdk = 0x7f0d01ed;
    public static final int installed_wx_no_support_api = 0x7f0d01ee;
    public static final int isshowmonth = 0x7f0d01ef;
    public static final int item_alarm = 0x7f0d01f0;
    public static final int ji_name = 0x7f0d01f1;
    public static final int jierijieqi_show = 0x7f0d01f2;
    public static final int jieshu = 0x7f0d01f3;
    public static final int jieshushijian = 0x7f0d01f4;
    public static final int jiezhiriqi = 0x7f0d01f5;
    public static final int jiezhiriqibunengzaoyujintian = 0x7f0d01f6;
    public static final int jinriricheng = 0x7f0d01f7;
    public static final int jintian = 0x7f0d01f8;
    public static final int kaishi = 0x7f0d01f9;
    public static final int kaishichulishujugong_num = 0x7f0d01fa;
    public static final int kaishitongbu = 0x7f0d01fb;
    public static final int kaishitongbubirthshuju = 0x7f0d01fc;
    public static final int kaishitongbudaibanshuju = 0x7f0d01fd;
    public static final int kaishitongburichengshuju = 0x7f0d01fe;
    /**
     * The ksad_ run spans 0x1ff to 0x23c, 62 fields. Its lower half passes from 0x01ff to 0x0200
     * inside the run, a carry that stays within the lower 16 bits, since 0x7f0d01ff plus one is
     * 0x7f0d0200.
     */
    public static final int ksad_ad_default_adDescription_normal = 0x7f0d01ff;
    public static final int ksad_ad_default_author = 0x7f0d0200;
    public static final int ksad_ad_default_username = 0x7f0d0201;
    public static final int ksad_ad_default_username_normal = 0x7f0d0202;
    public static final int ksad_ad_function_disable = 0x7f0d0203;
    public static final int ksad_click_to_next_video = 0x7f0d0204;
    public static final int ksad_data_error_toast = 0x7f0d0205;
    public static final int ksad_deep_link_dialog_content = 0x7f0d0206;
    public static final int ksad_default_no_more_tip_or_toast_txt = 0x7f0d0207;
    public static final int ksad_download_kwai_waiting = 0x7f0d0208;
    public static final int ksad_entry_tab_like_format = 0x7f0d0209;
    public static final int ksad_half_page_loading_error_tip = 0x7f0d020a;
    public static final int ksad_half_page_loading_no_comment_tip = 0x7f0d020b;
    public static final int ksad_half_page_loading_no_related_tip = 0x7f0d020c;
    public static final int ksad_has_joined_blacklist = 0x7f0d020d;
    public static final int ksad_has_removed_blacklist = 0x7f0d020e;
    public static final int ksad_in_blacklist = 0x7f0d020f;
    public static final int ksad_install_tips = 0x7f0d0210;
    public static final int ksad_launch_tips = 0x7f0d0211;
    public static final int ksad_look_related_button = 0x7f0d0212;
    public static final int ksad_look_related_title = 0x7f0d0213;
    public static final int ksad_network_dataFlow_tip = 0x7f0d0214;
    public static final int ksad_network_error_toast = 0x7f0d0215;
    /**
     * ksad_network_dataFlow_tip and ksad_network_error_toast precede
     * ksad_no_title_common_dialog_negativebtn_title because e sorts below o in the second letter
     * after ksad_n. The capital F has no effect, since d versus e decides first.
     */
    public static final int ksad_no_title_common_dialog_negativebtn_title = 0x7f0d0216;
    public static final int ksad_no_title_common_dialog_positivebtn_title = 0x7f0d0217;
    public static final int ksad_operation_failed_tips = 0x7f0d0218;
    public static final int ksad_out_blacklist = 0x7f0d0219;
    public static final int ksad_page_load_more_tip = 0x7f0d021a;
    public static final int ksad_page_load_no_more_tip = 0x7f0d021b;
    public static final int ksad_page_loading_data_error_sub_title = 0x7f0d021c;
    public static final int ksad_page_loading_data_error_title = 0x7f0d021d;
    public static final int ksad_page_loading_data_limit_error_title = 0x7f0d021e;
    public static final int ksad_page_loading_error_retry = 0x7f0d021f;
    public static final int ksad_page_loading_network_error_sub_title = 0x7f0d0220;
    public static final int ksad_page_loading_network_error_title = 0x7f0d0221;
    public static final int ksad_photo_hot_enter_label_text = 0x7f0d0222;
    public static final int ksad_photo_hot_enter_watch_count_format = 0x7f0d0223;
    public static final int ksad_photo_hot_scroll_more_hot_label = 0x7f0d0224;
    public static final int ksad_request_install_content = 0x7f0d0225;
    public static final int ksad_request_install_nagative = 0x7f0d0226;
    public static final int ksad_request_install_positive = 0x7f0d0227;
    public static final int ksad_request_install_title = 0x7f0d0228;
    public static final int ksad_return_back = 0x7f0d0229;
    public static final int ksad_reward_default_tip = 0x7f0d022a;
    public static final int ksad_reward_success_tip = 0x7f0d022b;
    public static final int ksad_slide_left_tips = 0x7f0d022c;
    public static final int ksad_slide_up_tips = 0x7f0d022d;
    public static final int ksad_text_placeholder = 0x7f0d022e;
    public static final int ksad_trend_is_no_valid = 0x7f0d022f;
    public static final int ksad_trend_list_item_photo_count_format = 0x7f0d0230;
    public static final int ksad_trend_list_panel_title = 0x7f0d0231;
    public static final int ksad_trend_title_info_format = 0x7f0d0232;
    public static final int ksad_tube_author_name_label_text = 0x7f0d0233;
    public static final int ksad_tube_enter_paly_count = 0x7f0d0234;
    public static final int ksad_tube_episode_index = 0x7f0d0235;
    public static final int ksad_tube_hot_list_label_string = 0x7f0d0236;
    public static final int ksad_tube_more_episode = 0x7f0d0237;
    public static final int ksad_tube_update_default = 0x7f0d0238;
    public static final int ksad_tube_update_finished_format_text = 0x7f0d0239;
    public static final int ksad_tube_update_unfinished_format_text = 0x7f0d023a;
    public static final int ksad_video_no_found = 0x7f0d023b;
    public static final int ksad_watch_next_video = 0x7f0d023c;
    /**
     * less_than at 0x23d and greater_than at 0x1ce are far apart despite being paired in meaning
     * by name. Each place that uses them must name each one separately.
     */
    public static final int less_than = 0x7f0d023d;
    public static final int level = 0x7f0d023e;
    public static final int load_failed = 0x7f0d023f;
    public static final int load_full = 0x7f0d0240;
    public static final int loading = 0x7f0d0241;
    public static final int locate = 0x7f0d0242;
    public static final int location = 0x7f0d0243;
    /**
     * login365 and login365error (0x244, 0x245) precede login_by_phone because the digit 3 (0x33)
     * is below underscore (0x5f).
     */
    public static final int login365 = 0x7f0d0244;
    public static final int login365error = 0x7f0d0245;
    public static final int login_by_phone = 0x7f0d0246;
    public static final int login_failed = 0x7f0d0247;
    public static final int login_failed_no_network = 0x7f0d0248;
    public static final int login_qq = 0x7f0d0249;
    /**
     * login_success and login_successful hold adjacent but different values, 0x24a and 0x24b. The
     * shorter name comes first by the prefix rule, so a one-word mix-up between them yields a
     * neighbouring identifier rather than a compile error.
     */
    public static final int login_success = 0x7f0d024a;
    public static final int login_successful = 0x7f0d024b;
    public static final int login_text = 0x7f0d024c;
    public static final int login_tip = 0x7f0d024d;
    public static final int login_weibo = 0x7f0d024e;
    public static final int login_weixin_new = 0x7f0d024f;
    public static final int logo = 0x7f0d0250;
    public static final int logout = 0x7f0d0251;
    public static final int lunar = 0x7f0d0252;
    public static final int mail = 0x7f0d0253;
    public static final int mail_reg_text = 0x7f0d0254;
    public static final int make_sure_operation_title = 0x7f0d0255;
    public static final int make_sure_send_mail = 0x7f0d0256;
    public static final int mei = 0x7f0d0257;
    public static final int meigegongzuori = 0x7f0d0258;
    public static final int meinian = 0x7f0d0259;
    public static final int meitian = 0x7f0d025a;
    public static final int meiyouwangluo = 0x7f0d025b;
    public static final int meiyue = 0x7f0d025c;
    public static final int meizhou = 0x7f0d025d;
    public static final int meizhouerhesi = 0x7f0d025e;
    public static final int meizhouyizhousanhezhouwu = 0x7f0d025f;
    public static final int menu_left_account = 0x7f0d0260;
    public static final int mingtian = 0x7f0d0261;
    public static final int minutes_after = 0x7f0d0262;
    public static final int minutes_ago = 0x7f0d0263;
    public static final int monday = 0x7f0d0264;
    public static final int more = 0x7f0d0265;
    public static final int mversion = 0x7f0d0266;
    public static final int my_calendar = 0x7f0d0267;
    public static final int my_task = 0x7f0d0268;
    public static final int name_text = 0x7f0d0269;
    public static final int net_error_try_later = 0x7f0d026a;
    /**
     * network_fail and network_fail2 take 0x26b and 0x26c. The bare name precedes its numbered
     * form, and new_group_cal at 0x26d follows because w is above t.
     */
    public static final int network_fail = 0x7f0d026b;
    public static final int network_fail2 = 0x7f0d026c;
    public static final int new_group_cal = 0x7f0d026d;
    public static final int new_password_hint = 0x7f0d026e;
    public static final int new_pwd = 0x7f0d026f;
    public static final int new_pwd_no_be_null = 0x7f0d0270;
    public static final int next = 0x7f0d0271;
    public static final int nian = 0x7f0d0272;
    public static final int nianhou = 0x7f0d0273;
    public static final int nick_has_modified = 0x7f0d0274;
    public static final int nick_no_allow = 0x7f0d0275;
    public static final int nick_require = 0x7f0d0276;
    public static final int nickname = 0x7f0d0277;
    public static final int nickname_modification_fails = 0x7f0d0278;
    public static final int no_content = 0x7f0d0279;
    public static final int no_market = 0x7f0d027a;
    public static final int no_network = 0x7f0d027b;
    public static final int no_nickname = 0x7f0d027c;
    public static final int no_schedule = 0x7f0d027d;
    public static final int no_title = 0x7f0d027e;
    public static final int no_wind = 0x7f0d027f;
    /**
     * noexist, nomoremessages, none and nongli come after the no_ fields (0x279 to 0x27f) because
     * underscore is below each lowercase letter. none precedes nongli since e is below g.
     */
    public static final int noexist = 0x7f0d0280;
    public static final int nomoremessages = 0x7f0d0281;
    public static final int none = 0x7f0d0282;
    public static final int nongli = 0x7f0d0283;
    public static final int normal_menstrual_cycle = 0x7f0d0284;
    public static final int normal_menstruation_date = 0x7f0d0285;
    public static final int not_installed_sina = 0x7f0d0286;
    public static final int not_installed_wx = 0x7f0d0287;
    /**
     * ok, at 0x288 (648), sorts before old_pwd because k is below l. old_pwd then precedes
     * old_pwd_error and old_pwd_no_be_null by the prefix rule.
     */
    public static final int ok = 0x7f0d0288;
    public static final int old_pwd = 0x7f0d0289;
    public static final int old_pwd_error = 0x7f0d028a;
    public static final int old_pwd_no_be_null = 0x7f0d028b;
    public static final int only_new_nine_weather = 0x7f0d028c;
    public static final int op_fail = 0x7f0d028d;
    public static final int open_task = 0x7f0d028e;
    public static final int operating = 0x7f0d028f;
    public static final int operating_success = 0x7f0d0290;
    public static final int opt_register = 0x7f0d0291;
    public static final int other_login_string = 0x7f0d0292;
    public static final int pailuanqi = 0x7f0d0293;
    public static final int participants = 0x7f0d0294;
    public static final int password_format_error = 0x7f0d0295;
    public static final int password_missing = 0x7f0d0296;
    public static final int phone_hint = 0x7f0d0297;
    public static final int phone_login_text = 0x7f0d0298;
    public static final int phone_reg_text = 0x7f0d0299;
    public static final int picture_failed_load = 0x7f0d029a;
    public static final int pinjunxingjingriqi = 0x7f0d029b;
    public static final int please_add_city = 0x7f0d029c;
    public static final int please_check_network_status = 0x7f0d029d;
    public static final int please_enter_account = 0x7f0d029e;
    public static final int please_enter_confirm_pwd = 0x7f0d029f;
    public static final int please_enter_dates_menstruation = 0x7f0d02a0;
    public static final int please_enter_last_menstrual_period = 0x7f0d02a1;
    public static final int please_enter_menstrual_cycle = 0x7f0d02a2;
    public static final int please_enter_new_pwd = 0x7f0d02a3;
    public static final int please_enter_nickname = 0x7f0d02a4;
    public static final int please_enter_old_pwd = 0x7f0d02a5;
    public static final int please_enter_pwd = 0x7f0d02a6;
    public static final int please_input_account = 0x7f0d02a7;
    public static final int please_input_code = 0x7f0d02a8;
    public static final int please_input_nick = 0x7f0d02a9;
    public static final int please_input_phone = 0x7f0d02aa;
    public static final int please_select_time = 0x7f0d02ab;
    public static final int please_wait = 0x7f0d02ac;
    public static final int plug_background_setting = 0x7f0d02ad;
    public static final int promote_name = 0x7f0d02ae;
    public static final int psw = 0x7f0d02af;
    public static final int publish_to = 0x7f0d02b0;
    public static final int published = 0x7f0d02b1;
    public static final int pull_to_refresh = 0x7f0d02b2;
    public static final int pwd_account_hint = 0x7f0d02b3;
    public static final int qingshurudidian = 0x7f0d02b4;
    public static final int qingxuanzeriqi = 0x7f0d02b5;
    public static final int quantian = 0x7f0d02b6;
    public static final int rate_text = 0x7f0d02b7;
    public static final int readonly_introduction = 0x7f0d02b8;
    /**
     * The refresh_ fields (0x2b9 to 0x2bd) precede reg_account_hint because f is below g. The reg_
     * fields then precede register_mail_digits, register_ok and registering, since underscore is
     * below i and register_ sorts before registeri.
     */
    public static final int refresh_pull_down = 0x7f0d02b9;
    public static final int refresh_pull_up = 0x7f0d02ba;
    public static final int refresh_release = 0x7f0d02bb;
    public static final int refresh_release_to_load_next_schedules = 0x7f0d02bc;
    public static final int refresh_release_to_pre_schedules = 0x7f0d02bd;
    public static final int reg_account_hint = 0x7f0d02be;
    public static final int reg_by_mail = 0x7f0d02bf;
    public static final int reg_by_phone = 0x7f0d02c0;
    public static final int register_mail_digits = 0x7f0d02c1;
    public static final int register_ok = 0x7f0d02c2;
    public static final int registering = 0x7f0d02c3;
    public static final int release_failed = 0x7f0d02c4;
    public static final int release_succeed = 0x7f0d02c5;
    public static final int release_to_refresh = 0x7f0d02c6;
    public static final int remark = 0x7f0d02c7;
    public static final int remind = 0x7f0d02c8;
    public static final int renzhengshibaiqingjiancha365zhanghao = 0x7f0d02c9;
    public static final int reset_password = 0x7f0d02ca;
    public static final int reset_pwd_hint = 0x7f0d02cb;
    public static final int retrieving_account_information = 0x7f0d02cc;
    public static final int ri = 0x7f0d02cd;
    public static final int richengneirongbunengchaoguo = 0x7f0d02ce;
    public static final int saturday = 0x7f0d02cf;
    public static final int save = 0x7f0d02d0;
    public static final int save_img = 0x7f0d02d1;
    /**
     * The eight scankit_ fields take 0x2d2 to 0x2d9. scankit_light and scankit_light_off are
     * adjacent by the prefix rule, and scankit_talkback_back precedes scankit_talkback_photo by b
     * versus p.
     */
    public static final int scankit_confirm = 0x7f0d02d2;
    public static final int scankit_light = 0x7f0d02d3;
    public static final int scankit_light_off = 0x7f0d02d4;
    public static final int scankit_no_code_tip = 0x7f0d02d5;
    public static final int scankit_scan_tip = 0x7f0d02d6;
    public static final int scankit_talkback_back = 0x7f0d02d7;
    public static final int scankit_talkback_photo = 0x7f0d02d8;
    public static final int scankit_title = 0x7f0d02d9;
    /**
     * The schedule_ fields run 0x2da to 0x2e6, 13 in all. The schedule_activity_ set comes before
     * schedule_amap_search_address because c sorts below m.
     */
    public static final int schedule_about_to_begin = 0x7f0d02da;
    public static final int schedule_activity_alarm = 0x7f0d02db;
    public static final int schedule_activity_cancel = 0x7f0d02dc;
    public static final int schedule_activity_description = 0x7f0d02dd;
    public static final int schedule_activity_done = 0x7f0d02de;
    public static final int schedule_activity_repeat = 0x7f0d02df;
    public static final int schedule_activity_url = 0x7f0d02e0;
    public static final int schedule_amap_search_address = 0x7f0d02e1;
    public static final int schedule_create_success = 0x7f0d02e2;
    public static final int schedule_deleted = 0x7f0d02e3;
    public static final int schedule_detail = 0x7f0d02e4;
    public static final int schedule_text = 0x7f0d02e5;
    public static final int schedule_todo_create_success = 0x7f0d02e6;
    public static final int search_calendar = 0x7f0d02e7;
    public static final int search_calendar_no_input = 0x7f0d02e8;
    public static final int search_group_edit_hint = 0x7f0d02e9;
    public static final int search_group_no_rst = 0x7f0d02ea;
    /**
     * The search_ fields end at 0x2eb before the searching_ fields start at 0x2ec, because
     * underscore (0x5f) is below i (0x69).
     */
    public static final int search_menu_title = 0x7f0d02eb;
    public static final int searching_calendar = 0x7f0d02ec;
    public static final int searching_calendar_apply_failed = 0x7f0d02ed;
    public static final int searching_calendar_apply_successfully = 0x7f0d02ee;
    public static final int searching_calendar_apply_to_join = 0x7f0d02ef;
    public static final int searching_calendar_pwd_to_join = 0x7f0d02f0;
    public static final int searching_calendar_veri_hint = 0x7f0d02f1;
    public static final int searching_schedule = 0x7f0d02f2;
    public static final int send = 0x7f0d02f3;
    public static final int sending_notice = 0x7f0d02f4;
    public static final int sending_vcode = 0x7f0d02f5;
    public static final int set = 0x7f0d02f6;
    public static final int set_pwd_hint = 0x7f0d02f7;
    public static final int setting = 0x7f0d02f8;
    public static final int seven_day = 0x7f0d02f9;
    public static final int seven_days_later = 0x7f0d02fa;
    public static final int shangciyuejing = 0x7f0d02fb;
    public static final int shangciyuejingriqi = 0x7f0d02fc;
    public static final int share_claendar = 0x7f0d02fd;
    public static final int share_schedule = 0x7f0d02fe;
    public static final int shared_user_label = 0x7f0d02ff;
    public static final int shengliqi = 0x7f0d0300;
    public static final int shifoufangqibaocunnindexiugai = 0x7f0d0301;
    public static final int shoufa_time = 0x7f0d0302;
    public static final int show_schedule = 0x7f0d0303;
    public static final int signing_in = 0x7f0d0304;
    public static final int six_days_later = 0x7f0d0305;
    public static final int sms_not_enable = 0x7f0d0306;
    public static final int start_time_cannot_late_than_end_time = 0x7f0d0307;
    public static final int status_bar_notification_info_overflow = 0x7f0d0308;
    /**
     * These 24 str-prefixed fields, 0x309 to 0x320, follow status_bar_notification_info_overflow
     * because the letters after st, a versus r, decide the order before any capital is compared.
     * Inside the run, capitals (0x41 to 0x5a) sort below lowercase letters and underscore.
     */
    public static final int strNetworkTipsCancelBtn = 0x7f0d0309;
    public static final int strNetworkTipsConfirmBtn = 0x7f0d030a;
    public static final int strNetworkTipsMessage = 0x7f0d030b;
    public static final int strNetworkTipsTitle = 0x7f0d030c;
    public static final int strNotificationClickToContinue = 0x7f0d030d;
    public static final int strNotificationClickToInstall = 0x7f0d030e;
    public static final int strNotificationClickToRetry = 0x7f0d030f;
    public static final int strNotificationClickToView = 0x7f0d0310;
    public static final int strNotificationDownloadError = 0x7f0d0311;
    public static final int strNotificationDownloadSucc = 0x7f0d0312;
    public static final int strNotificationDownloading = 0x7f0d0313;
    public static final int strNotificationHaveNewVersion = 0x7f0d0314;
    /**
     * strToastCheckUpgradeError (0x315) precedes strToastCheckingUpgrade (0x316) because capital U
     * (0x55) is below lowercase i (0x69). An ordering that ignored case would reverse these two
     * values.
     */
    public static final int strToastCheckUpgradeError = 0x7f0d0315;
    public static final int strToastCheckingUpgrade = 0x7f0d0316;
    public static final int strToastYourAreTheLatestVersion = 0x7f0d0317;
    public static final int strUpgradeDialogCancelBtn = 0x7f0d0318;
    public static final int strUpgradeDialogContinueBtn = 0x7f0d0319;
    public static final int strUpgradeDialogFeatureLabel = 0x7f0d031a;
    public static final int strUpgradeDialogFileSizeLabel = 0x7f0d031b;
    public static final int strUpgradeDialogInstallBtn = 0x7f0d031c;
    public static final int strUpgradeDialogRetryBtn = 0x7f0d031d;
    public static final int strUpgradeDialogUpdateTimeLabel = 0x7f0d031e;
    public static final int strUpgradeDialogUpgradeBtn = 0x7f0d031f;
    public static final int strUpgradeDialogVersionLabel = 0x7f0d0320;
    /**
     * style_selection, at 0x321, follows the strUpgradeDialog fields because sty sorts after str,
     * y being above r.
     */
    public static final int style_selection = 0x7f0d0321;
    public static final int submit = 0x7f0d0322;
    public static final int successfully_modified = 0x7f0d0323;
    /**
     * sun and sunday take 0x324 and 0x325 by the prefix rule, so the shorter name always sits one
     * position lower here.
     */
    public static final int sun = 0x7f0d0324;
    public static final int sunday = 0x7f0d0325;
    public static final int system_calendar = 0x7f0d0326;
    public static final int task_result = 0x7f0d0327;
    public static final int task_set_alarm = 0x7f0d0328;
    public static final int temporarily_install = 0x7f0d0329;
    public static final int tencent = 0x7f0d032a;
    public static final int this_month = 0x7f0d032b;
    public static final int three_days_later = 0x7f0d032c;
    public static final int thursday = 0x7f0d032d;
    /**
     * tian, tianhou and tianqian hold 0x32e, 0x32f and 0x330. The bare form leads, then h before
     * q.
     */
    public static final int tian = 0x7f0d032e;
    public static final int tianhou = 0x7f0d032f;
    public static final int tianqian = 0x7f0d0330;
    public static final int time = 0x7f0d0331;
    public static final int time_left = 0x7f0d0332;
    public static final int title_vcode = 0x7f0d0333;
    public static final int tixing = 0x7f0d0334;
    public static final int today = 0x7f0d0335;
    public static final int today_pm = 0x7f0d0336;
    public static final int today_text = 0x7f0d0337;
    public static final int tomorrow = 0x7f0d0338;
    public static final int tomorrow_text = 0x7f0d0339;
    public static final int tongbu365rili = 0x7f0d033a;
    public static final int tongbugoogle = 0x7f0d033b;
    public static final int tongbugooglechucuo = 0x7f0d033c;
    public static final int tongbuquanbushuju = 0x7f0d033d;
    public static final int tongbuzhengzaihoutaiyunxing = 0x7f0d033e;
    public static final int total_day_that = 0x7f0d033f;
    /**
     * The tt_appdownloader_ run holds 49 fields, 0x340 to 0x370. It precedes tuesday because the
     * second letter t is below u.
     */
    public static final int tt_appdownloader_button_cancel_download = 0x7f0d0340;
    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f0d0341;
    public static final int tt_appdownloader_button_start_now = 0x7f0d0342;
    public static final int tt_appdownloader_download_percent = 0x7f0d0343;
    public static final int tt_appdownloader_download_remaining = 0x7f0d0344;
    public static final int tt_appdownloader_download_unknown_title = 0x7f0d0345;
    public static final int tt_appdownloader_duration_hours = 0x7f0d0346;
    public static final int tt_appdownloader_duration_minutes = 0x7f0d0347;
    public static final int tt_appdownloader_duration_seconds = 0x7f0d0348;
    public static final int tt_appdownloader_jump_unknown_source = 0x7f0d0349;
    public static final int tt_appdownloader_label_cancel = 0x7f0d034a;
    public static final int tt_appdownloader_label_cancel_directly = 0x7f0d034b;
    public static final int tt_appdownloader_label_ok = 0x7f0d034c;
    public static final int tt_appdownloader_label_reserve_wifi = 0x7f0d034d;
    public static final int tt_appdownloader_notification_download = 0x7f0d034e;
    public static final int tt_appdownloader_notification_download_complete_open = 0x7f0d034f;
    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f0d0350;
    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f0d0351;
    public static final int tt_appdownloader_notification_download_continue = 0x7f0d0352;
    public static final int tt_appdownloader_notification_download_delete = 0x7f0d0353;
    public static final int tt_appdownloader_notification_download_failed = 0x7f0d0354;
    public static final int tt_appdownloader_notification_download_install = 0x7f0d0355;
    public static final int tt_appdownloader_notification_download_open = 0x7f0d0356;
    public static final int tt_appdownloader_notification_download_pause = 0x7f0d0357;
    public static final int tt_appdownloader_notification_download_restart = 0x7f0d0358;
    public static final int tt_appdownloader_notification_download_resume = 0x7f0d0359;
    public static final int tt_appdownloader_notification_download_space_failed = 0x7f0d035a;
    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f0d035b;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f0d035c;
    public static final int tt_appdownloader_notification_downloading = 0x7f0d035d;
    public static final int tt_appdownloader_notification_install_finished_open = 0x7f0d035e;
    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f0d035f;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f0d0360;
    public static final int tt_appdownloader_notification_no_internet_error = 0x7f0d0361;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f0d0362;
    public static final int tt_appdownloader_notification_paused_in_background = 0x7f0d0363;
    public static final int tt_appdownloader_notification_pausing = 0x7f0d0364;
    public static final int tt_appdownloader_notification_prepare = 0x7f0d0365;
    public static final int tt_appdownloader_notification_request_btn_no = 0x7f0d0366;
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f0d0367;
    public static final int tt_appdownloader_notification_request_message = 0x7f0d0368;
    public static final int tt_appdownloader_notification_request_title = 0x7f0d0369;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f0d036a;
    public static final int tt_appdownloader_resume_in_wifi = 0x7f0d036b;
    public static final int tt_appdownloader_tip = 0x7f0d036c;
    public static final int tt_appdownloader_wifi_recommended_body = 0x7f0d036d;
    public static final int tt_appdownloader_wifi_recommended_title = 0x7f0d036e;
    public static final int tt_appdownloader_wifi_required_body = 0x7f0d036f;
    public static final int tt_appdownloader_wifi_required_title = 0x7f0d0370;
    public static final int tuesday = 0x7f0d0371;
    public static final int tuichiwufenzhong = 0x7f0d0372;
    /**
     * undone_important_note (0x373) precedes undone_note (0x374) because i is below n.
     */
    public static final int undone_important_note = 0x7f0d0373;
    public static final int undone_note = 0x7f0d0374;
    public static final int unknown = 0x7f0d0375;
    public static final int unknown_error = 0x7f0d0376;
    public static final int update_bt = 0x7f0d0377;
    public static final int update_note = 0x7f0d0378;
    public static final int update_title = 0x7f0d0379;
    public static final int updating_reminder = 0x7f0d037a;
    public static final int upload_logo_failed = 0x7f0d037b;
    public static final int upload_logo_successfully = 0x7f0d037c;
    public static final int upload_up_photos = 0x7f0d037d;
    public static final int uploading_logo = 0x7f0d037e;
    public static final int uploading_pictures = 0x7f0d037f;
    public static final int use_album = 0x7f0d0380;
    public static final int use_cam = 0x7f0d0381;
    public static final int user_does_not_exist = 0x7f0d0382;
    public static final int vcode_failed = 0x7f0d0383;
    public static final int vcode_sent = 0x7f0d0384;
    public static final int view_photo = 0x7f0d0385;
    public static final int waiting = 0x7f0d0386;
    public static final int wanbi = 0x7f0d0387;
    /**
     * The weather_ fields fill 0x388 to 0x39a, 19 in all. weather_cityadd_error and
     * weather_cityadd_error_1 are adjacent at 0x389 and 0x38a by the prefix rule.
     */
    public static final int weather_add_city = 0x7f0d0388;
    public static final int weather_cityadd_error = 0x7f0d0389;
    public static final int weather_cityadd_error_1 = 0x7f0d038a;
    public static final int weather_close = 0x7f0d038b;
    public static final int weather_du = 0x7f0d038c;
    public static final int weather_find_city_hint = 0x7f0d038d;
    public static final int weather_location_error = 0x7f0d038e;
    public static final int weather_location_ok = 0x7f0d038f;
    public static final int weather_manage_city = 0x7f0d0390;
    public static final int weather_modify_sequence = 0x7f0d0391;
    public static final int weather_no = 0x7f0d0392;
    public static final int weather_no_city = 0x7f0d0393;
    public static final int weather_no_data = 0x7f0d0394;
    public static final int weather_no_network = 0x7f0d0395;
    public static final int weather_schedule_widget_label = 0x7f0d0396;
    public static final int weather_search_city = 0x7f0d0397;
    public static final int weather_setup_city = 0x7f0d0398;
    public static final int weather_weather_get_failed = 0x7f0d0399;
    public static final int weather_weather_waiting = 0x7f0d039a;
    public static final int wednesday = 0x7f0d039b;
    public static final int weiwanchengdaiban = 0x7f0d039c;
    public static final int weixianqi = 0x7f0d039d;
    public static final int weixin = 0x7f0d039e;
    public static final int wenzi_alert = 0x7f0d039f;
    public static final int white_transparent = 0x7f0d03a0;
    /**
     * widget_1x1_label (0x3a1) and widget_4x1_label (0x3a2) precede widget_add because digits sort
     * below letters, and 1 comes before 4. The widget_ fields end at widget_weather_num_clock,
     * 0x3aa, ten in all.
     */
    public static final int widget_1x1_label = 0x7f0d03a1;
    public static final int widget_4x1_label = 0x7f0d03a2;
    public static final int widget_add = 0x7f0d03a3;
    public static final int widget_calendar = 0x7f0d03a4;
    public static final int widget_do = 0x7f0d03a5;
    public static final int widget_huangli = 0x7f0d03a6;
    public static final int widget_label = 0x7f0d03a7;
    public static final int widget_schedule = 0x7f0d03a8;
    public static final int widget_sub = 0x7f0d03a9;
    public static final int widget_weather_num_clock = 0x7f0d03aa;
    public static final int wrong_phone = 0x7f0d03ab;
    public static final int wx_not_installed = 0x7f0d03ac;
    public static final int xion = 0x7f0d03ad;
    public static final int yaoqing_no_network = 0x7f0d03ae;
    public static final int yesterday = 0x7f0d03af;
    public static final int yigeyuedemoutian = 0x7f0d03b0;
    public static final int yiguoqi = 0x7f0d03b1;
    public static final int yiwanchengdaiban = 0x7f0d03b2;
    public static final int yizhoudemoutian = 0x7f0d03b3;
    public static final int yue = 0x7f0d03b4;
    public static final int yuejingqi = 0x7f0d03b5;
    /**
     * zai and zaidi take 0x3b6 and 0x3b7 by the prefix rule. zhaiyao follows because h is above a.
     */
    public static final int zai = 0x7f0d03b6;
    public static final int zaidi = 0x7f0d03b7;
    public static final int zhaiyao = 0x7f0d03b8;
    public static final int zhengchangxingjingqi = 0x7f0d03b9;
    public static final int zhengchangzhouqi = 0x7f0d03ba;
    /**
     * zhengzaifasongdi_num precedes zhengzaijieshoudi_num, 0x3bb before 0x3bc, because f is below
     * j after the shared zhengzai.
     */
    public static final int zhengzaifasongdi_num = 0x7f0d03bb;
    public static final int zhengzaijieshoudi_num = 0x7f0d03bc;
    public static final int zhongyaodaiban = 0x7f0d03bd;
    public static final int zhou = 0x7f0d03be;
    public static final int zhouyidaozhouwu = 0x7f0d03bf;
    public static final int zhuan = 0x7f0d03c0;
    /**
     * Last field, at position 961: the lower half 0x03c1 is 3 × 256 + 12 × 16 + 1, so the class
     * holds 962 fields, and the value is 2131558400 + 961 = 2131559361. The lower half can reach
     * 0xffff, leaving 64574 more positions before one more step would carry into the upper half
     * and give a value starting 0x7f0e.
     */
    public static final int zuiduanyuejingzhouqi = 0x7f0d03c1;
}
