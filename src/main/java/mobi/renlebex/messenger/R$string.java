package mobi.renlebex.messenger;

/**
 * Each field holds the int resource id that Android's Resources.getString and Context.getString
 * use to look up a string. A value must match the id of the same-named string in the app's
 * resource table. A mismatched id makes lookups return another string or throw
 * Resources.NotFoundException. All fields are static final int compile-time constants, so Java
 * copies their values into every class that reads them. Changing a value here has no effect on
 * those classes until they are recompiled too. The values run from 2131427328 to 2131427559: 232
 * fields for 232 possible values. No two fields may share an id, because the lookup goes by
 * number, not by name.
 */
public final class R$string {
    /**
     * The fields are not listed in numeric order, so the order here carries no meaning. In this
     * group, auth_client_using_bad_version_title (2131427511) sits below entries numbered
     * 2131427512 to 2131427516. Sorting or regrouping lines is harmless as long as every value
     * stays with its name.
     */
    public static final int auth_client_needs_enabling_title = 2131427512;
    public static final int auth_client_needs_installation_title = 2131427513;
    public static final int auth_client_needs_update_title = 2131427514;
    public static final int auth_client_play_services_err_notification_msg = 2131427515;
    public static final int auth_client_requested_by_msg = 2131427516;
    public static final int auth_client_using_bad_version_title = 2131427511;
    /**
     * The Google Play Services strings take 2131427491 to 2131427510. These strings are read by
     * name from the Play Services client library, so renaming any of these fields breaks those
     * lookups.
     */
    public static final int common_google_play_services_enable_button = 2131427497;
    public static final int common_google_play_services_enable_text = 2131427496;
    public static final int common_google_play_services_enable_title = 2131427495;
    public static final int common_google_play_services_install_button = 2131427494;
    /**
     * The phone and tablet variants are separate ids (2131427492 and 2131427493). Code that picks
     * one by device type needs both fields present.
     */
    public static final int common_google_play_services_install_text_phone = 2131427492;
    public static final int common_google_play_services_install_text_tablet = 2131427493;
    public static final int common_google_play_services_install_title = 2131427491;
    public static final int common_google_play_services_invalid_account_text = 2131427503;
    public static final int common_google_play_services_invalid_account_title = 2131427502;
    public static final int common_google_play_services_network_error_text = 2131427501;
    public static final int common_google_play_services_network_error_title = 2131427500;
    public static final int common_google_play_services_unknown_issue = 2131427504;
    public static final int common_google_play_services_unsupported_date_text = 2131427507;
    public static final int common_google_play_services_unsupported_text = 2131427506;
    public static final int common_google_play_services_unsupported_title = 2131427505;
    public static final int common_google_play_services_update_button = 2131427508;
    public static final int common_google_play_services_update_text = 2131427499;
    public static final int common_google_play_services_update_title = 2131427498;
    public static final int common_signin_button_text = 2131427509;
    public static final int common_signin_button_text_long = 2131427510;
    /**
     * The feather_ strings fall between 2131427329 and 2131427490. Several fields in that range
     * sit outside this block: aviary_meme_font at 2131427328, and border_name, filter_name,
     * confirm_quit_message and menu_premium further down. A search by prefix alone will miss them.
     */
    public static final int feather_about_dialog_message = 2131427353;
    public static final int feather_acc_a_sticker = 2131427423;
    public static final int feather_acc_color = 2131427479;
    public static final int feather_acc_decrease_value = 2131427334;
    public static final int feather_acc_flip_h = 2131427476;
    public static final int feather_acc_flip_v = 2131427468;
    public static final int feather_acc_increase_value = 2131427389;
    public static final int feather_acc_lens_toggle = 2131427427;
    public static final int feather_acc_rotate_ccw = 2131427477;
    public static final int feather_acc_rotate_cw = 2131427474;
    public static final int feather_acc_size = 2131427469;
    public static final int feather_activity_not_found = 2131427419;
    public static final int feather_adjust = 2131427428;
    public static final int feather_apply = 2131427441;
    public static final int feather_attention = 2131427348;
    public static final int feather_auto_enhance_label = 2131427336;
    public static final int feather_back_enhance_label = 2131427425;
    public static final int feather_balance_enhance_label = 2131427459;
    public static final int feather_blemish = 2131427396;
    public static final int feather_borders = 2131427472;
    public static final int feather_borders_dialog_first_time = 2131427445;
    public static final int feather_brightness = 2131427453;
    public static final int feather_cancel = 2131427482;
    public static final int feather_circle = 2131427384;
    public static final int feather_close = 2131427352;
    public static final int feather_colorfix = 2131427406;
    public static final int feather_colorsplash_eraser = 2131427463;
    public static final int feather_colorsplash_free = 2131427410;
    public static final int feather_colorsplash_smart = 2131427370;
    public static final int feather_confirm = 2131427390;
    public static final int feather_contrast = 2131427387;
    public static final int feather_crash_toast_text = 2131427422;
    public static final int feather_crop = 2131427484;
    public static final int feather_custom = 2131427414;
    public static final int feather_delete = 2131427398;
    public static final int feather_details = 2131427331;
    public static final int feather_download = 2131427447;
    public static final int feather_download_start_failed = 2131427465;
    public static final int feather_draw = 2131427371;
    public static final int feather_edit_bottom_text = 2131427426;
    public static final int feather_edit_top_text = 2131427433;
    public static final int feather_edit_your_photo = 2131427337;
    public static final int feather_effect_loading_message = 2131427374;
    public static final int feather_effects = 2131427335;
    public static final int feather_effects_beginning_of_list = 2131427385;
    public static final int feather_effects_end_of_list = 2131427351;
    public static final int feather_effects_error_loading_pack = 2131427450;
    public static final int feather_effects_error_loading_packs = 2131427421;
    public static final int feather_effects_error_update_editor = 2131427361;
    public static final int feather_effects_error_update_editors = 2131427363;
    public static final int feather_effects_error_update_multiple = 2131427436;
    public static final int feather_effects_error_update_pack = 2131427350;
    public static final int feather_effects_error_update_packs = 2131427395;
    public static final int feather_effects_unknown_error = 2131427460;
    public static final int feather_effects_unknown_errors = 2131427444;
    public static final int feather_enhance = 2131427448;
    public static final int feather_enter_text_here = 2131427381;
    public static final int feather_error_download_image_message = 2131427372;
    public static final int feather_error_saving_aviary_folder = 2131427339;
    public static final int feather_error_saving_image = 2131427373;
    public static final int feather_featured = 2131427486;
    public static final int feather_feedback = 2131427437;
    public static final int feather_feedback_dialog_message = 2131427382;
    public static final int feather_filter_pack_updated = 2131427364;
    public static final int feather_flip = 2131427478;
    public static final int feather_generic_error_title = 2131427418;
    public static final int feather_get_more = 2131427471;
    public static final int feather_hidef = 2131427377;
    public static final int feather_iap_banner_text = 2131427483;
    public static final int feather_iap_download = 2131427458;
    public static final int feather_iap_download_failed = 2131427440;
    public static final int feather_iap_error = 2131427375;
    public static final int feather_iap_failed_download_informations = 2131427405;
    public static final int feather_iap_failed_download_previews = 2131427379;
    public static final int feather_iap_installing = 2131427485;
    public static final int feather_iap_list_empty_message = 2131427461;
    public static final int feather_iap_notification_installed_summary = 2131427470;
    public static final int feather_iap_owned = 2131427404;
    public static final int feather_iap_pack_installed = 2131427435;
    public static final int feather_iap_restore = 2131427367;
    public static final int feather_iap_restore_all = 2131427345;
    public static final int feather_iap_restore_all_failed = 2131427443;
    public static final int feather_iap_restore_all_in_progress = 2131427391;
    public static final int feather_iap_restore_all_summary = 2131427340;
    public static final int feather_iap_retry = 2131427489;
    public static final int feather_iap_unavailable = 2131427438;
    public static final int feather_illuminate = 2131427330;
    public static final int feather_image_saved = 2131427338;
    public static final int feather_image_saved_in = 2131427412;
    public static final int feather_infoscreen_bottom_button = 2131427360;
    public static final int feather_infoscreen_text = 2131427415;
    public static final int feather_item_not_found = 2131427409;
    public static final int feather_keep_editing = 2131427357;
    public static final int feather_loading_image = 2131427383;
    public static final int feather_loading_title = 2131427432;
    public static final int feather_meme = 2131427342;
    public static final int feather_menu_reset = 2131427413;
    public static final int feather_message_button_no = 2131427354;
    public static final int feather_message_button_yes = 2131427378;
    public static final int feather_message_text = 2131427416;
    public static final int feather_message_title = 2131427346;
    public static final int feather_mirror = 2131427359;
    public static final int feather_new_effects = 2131427341;
    public static final int feather_new_frames = 2131427343;
    public static final int feather_new_stickers = 2131427349;
    public static final int feather_no_purchase_made = 2131427411;
    public static final int feather_notification_n_items_cant_be_restored = 2131427347;
    public static final int feather_notification_no_items_to_restore = 2131427475;
    public static final int feather_notification_plugins_installed_count = 2131427487;
    public static final int feather_notification_plus_more = 2131427452;
    public static final int feather_notification_restore_all_completed = 2131427333;
    public static final int feather_notification_some_items_cant_be_restored = 2131427407;
    public static final int feather_original = 2131427397;
    public static final int feather_please_try_again_later = 2131427455;
    public static final int feather_plugin_error_corrupted = 2131427466;
    public static final int feather_plugin_error_download = 2131427388;
    public static final int feather_plugin_error_storage_not_available = 2131427394;
    public static final int feather_plugin_filter_undefined_name = 2131427329;
    public static final int feather_powered_by_aviary = 2131427429;
    public static final int feather_purchase_failed = 2131427402;
    public static final int feather_rectangle = 2131427355;
    public static final int feather_red_eye = 2131427488;
    public static final int feather_remove = 2131427490;
    public static final int feather_restore_all_request_sent = 2131427434;
    public static final int feather_revert_dialog_message = 2131427368;
    public static final int feather_revert_dialog_title = 2131427356;
    public static final int feather_rotate = 2131427464;
    public static final int feather_saturation = 2131427365;
    public static final int feather_save = 2131427449;
    public static final int feather_save_progress = 2131427457;
    public static final int feather_send_feedback = 2131427403;
    public static final int feather_shapes = 2131427392;
    public static final int feather_share = 2131427369;
    public static final int feather_sharpen = 2131427442;
    public static final int feather_square = 2131427424;
    public static final int feather_sticker_delete_message = 2131427358;
    public static final int feather_sticker_name = 2131427480;
    /**
     * The three sticker_pack_updated fields are consecutive ids (2131427399 to 2131427401). Only
     * code that names each field gets the right string. Code that adds an offset to the first id
     * depends on this run staying unbroken.
     */
    public static final int feather_sticker_pack_updated_1 = 2131427399;
    public static final int feather_sticker_pack_updated_2 = 2131427400;
    public static final int feather_sticker_pack_updated_3 = 2131427401;
    public static final int feather_stickers = 2131427417;
    public static final int feather_stickers_dialog_first_time = 2131427376;
    public static final int feather_supply_shop = 2131427451;
    public static final int feather_text = 2131427393;
    public static final int feather_tool = 2131427332;
    public static final int feather_tool_colorsplash = 2131427408;
    public static final int feather_tool_leave_question = 2131427462;
    public static final int feather_tool_name = 2131427467;
    public static final int feather_tool_temperature = 2131427431;
    public static final int feather_tool_tiltshift = 2131427454;
    public static final int feather_try_again = 2131427473;
    public static final int feather_unsaved_from_camera = 2131427481;
    public static final int feather_update = 2131427362;
    public static final int feather_version = 2131427366;
    public static final int feather_view_file = 2131427386;
    public static final int feather_whiten = 2131427344;
    public static final int feather_yes_leave = 2131427380;
    public static final int feather_zoom_mode = 2131427420;
    /**
     * The error_ strings use 2131427529 to 2131427538. They continue directly after
     * progress_registering at 2131427528, so this block and the login and registration prompts
     * below form one run from 2131427517 to 2131427538.
     */
    public static final int error_invalid_userName = 2131427529;
    public static final int error_incorrect_login = 2131427533;
    public static final int error_incorrect_password = 2131427532;
    public static final int error_invalid_password = 2131427531;
    public static final int error_invalid_email = 2131427530;
    public static final int error_passwords_donot_match = 2131427534;
    public static final int error_field_required = 2131427535;
    public static final int error_general_error = 2131427536;
    public static final int error_invalid_birthdate = 2131427537;
    public static final int error_invalid_birthdate_min_age = 2131427538;
    /**
     * From here to group_members the ids rise by one per line, from 2131427539 to 2131427559. A
     * string added after group_members would take 2131427560 (2131427559 + 1), and only if the
     * resource table gives it that id.
     */
    public static final int registration_instructions = 2131427539;
	public static final int compose_hint = 2131427540;
	public static final int action_block_user = 2131427541;
	public static final int action_unblock_user = 2131427542;
	public static final int action_add_user = 2131427543;
	public static final int action_close = 2131427544;
	/**
	 * The pref_ entries are labels only. Any preference keys that use these strings are read
	 * through these ids, so swapping two values here would also swap which settings they name.
	 */
	public static final int pref_show_notifications = 2131427545;
	public static final int pref_play_sound_on_new_message = 2131427546;
	public static final int pref_vibrate_on_new_message = 2131427547;
	public static final int pref_web_page = 2131427548;
	public static final int pref_reset_messenger = 2131427549;
	
	/**
	 * pref_reset_messenger_summary (2131427550) directly follows pref_reset_messenger
	 * (2131427549). Each title and its summary are separate ids and must be kept as a pair when
	 * either is renamed.
	 */
	public static final int pref_reset_messenger_summary = 2131427550;
	public static final int pref_message_visibility_time_seconds = 2131427551;
	public static final int pref_message_visibility_time_seconds_summary = 2131427552;
	public static final int pref_logged_in_username = 2131427553;
	public static final int pref_invite_friends = 2131427554;
	public static final int action_search = 2131427555;
	public static final int user_name_hint = 2131427556;
	public static final int action_create = 2131427557;
	public static final int group_instructions = 2131427558;
	public static final int group_members = 2131427559;
	
	/**
	 * The action_ strings here (2131427518 and 2131427524 to 2131427526) are numbered below the
	 * action_ entries above (2131427541 to 2131427557). The shared prefix implies nothing about
	 * where a new id belongs.
	 */
	public static final int action_forgot_password = 2131427526;
	public static final int action_sign_in = 2131427524;
	public static final int action_register = 2131427525;
	public static final int action_settings = 2131427518;
    /**
     * app_name (2131427517) is the lowest id of the messenger's own strings. Everything numbered
     * below it in this class belongs to the feather_, Google Play Services or auth_client groups.
     */
    public static final int app_name = 2131427517;
    /**
     * aviary_meme_font holds the lowest id in the class (2131427328). Its value is looked up and
     * used as a string like any other entry.
     */
    public static final int aviary_meme_font = 2131427328;
    public static final int border_name = 2131427446;
    public static final int confirm_quit_message = 2131427456;
    public static final int filter_name = 2131427430;
    public static final int login_progress_signing_in = 2131427527;
    public static final int menu_premium = 2131427439;
    public static final int progress_registering = 2131427528;
    public static final int prompt_birth_date = 2131427523;
    public static final int prompt_confirm_password = 2131427521;
    public static final int prompt_email = 2131427522;
    public static final int prompt_password = 2131427520;
    public static final int prompt_user_name = 2131427519;
}
