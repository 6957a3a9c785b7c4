/*
 * Gives Android drawable resources int identifiers, one public static final field per name, so
 * code can refer to a drawable by a checked Java name instead of a string lookup. Each value is a
 * fixed id that resource calls taking a drawable id, such as Resources.getDrawable, accept.
 * Nothing here changes after class initialization, and the class holds no mutable state. One field
 * is set in the static initializer instead of at its declaration; that block runs once, when the
 * JVM first initializes the class.
 */
package com.zendabex.wallpaper;

/**
 * Holds only static constants, so callers read fields straight off the class and never need an
 * instance; being final, it also cannot be subclassed to shadow or add ids.
 */
public final class R$drawable {
  /**
   * Every field initialized inline like this one is a compile-time constant, so javac copies
   * 0x7f08003a into each class that reads it; if a value here changes, code that uses it must be
   * recompiled or it keeps the old number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08003a;
  
  public static final int abc_action_bar_item_background_material = 0x7f08003b;
  
  public static final int abc_btn_borderless_material = 0x7f08003c;
  
  public static final int abc_btn_check_material = 0x7f08003d;
  
  public static final int abc_btn_check_material_anim = 0x7f08003e;
  
  /**
   * The numeric suffixes 000 and 015 belong to the resource names and carry no meaning in this
   * class; their ids, 0x7f08003f and 0x7f080040, just sit next to each other in the sequence.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08003f;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080040;
  
  public static final int abc_btn_colored_material = 0x7f080041;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f080042;
  
  public static final int abc_btn_radio_material = 0x7f080043;
  
  public static final int abc_btn_radio_material_anim = 0x7f080044;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080045;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080046;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080047;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080048;
  
  /**
   * Ids rise with the alphabetical order of the names, so abc_cab_background_internal_bg
   * (0x7f080049) precedes abc_cab_background_top_material (0x7f08004a); that order holds for every
   * initialized field down to the end.
   */
  public static final int abc_cab_background_internal_bg = 0x7f080049;
  
  public static final int abc_cab_background_top_material = 0x7f08004a;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_control_background_material = 0x7f08004c;
  
  public static final int abc_dialog_material_background = 0x7f08004d;
  
  public static final int abc_edit_text_material = 0x7f08004e;
  
  public static final int abc_ic_ab_back_material = 0x7f08004f;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080050;
  
  public static final int abc_ic_clear_material = 0x7f080051;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080052;
  
  public static final int abc_ic_go_search_api_material = 0x7f080053;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080054;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080055;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080056;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080057;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080058;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080059;
  
  public static final int abc_ic_search_api_material = 0x7f08005a;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08005b;
  
  public static final int abc_item_background_holo_dark = 0x7f08005c;
  
  public static final int abc_item_background_holo_light = 0x7f08005d;
  
  public static final int abc_list_divider_material = 0x7f08005e;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08005f;
  
  public static final int abc_list_focused_holo = 0x7f080060;
  
  public static final int abc_list_longpressed_holo = 0x7f080061;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080062;
  
  public static final int abc_list_pressed_holo_light = 0x7f080063;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080064;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080065;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080066;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080067;
  
  public static final int abc_list_selector_holo_dark = 0x7f080068;
  
  public static final int abc_list_selector_holo_light = 0x7f080069;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08006a;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08006b;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08006c;
  
  public static final int abc_ratingbar_material = 0x7f08006d;
  
  public static final int abc_ratingbar_small_material = 0x7f08006e;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08006f;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080070;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080071;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080072;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080073;
  
  public static final int abc_seekbar_thumb_material = 0x7f080074;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080075;
  
  public static final int abc_seekbar_track_material = 0x7f080076;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080077;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080078;
  
  public static final int abc_star_black_48dp = 0x7f080079;
  
  public static final int abc_star_half_black_48dp = 0x7f08007a;
  
  public static final int abc_switch_thumb_material = 0x7f08007b;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08007c;
  
  public static final int abc_tab_indicator_material = 0x7f08007d;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08007e;
  
  public static final int abc_text_cursor_material = 0x7f08007f;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f080080;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080081;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f080082;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080083;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080084;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080085;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080086;
  
  public static final int abc_textfield_search_material = 0x7f080087;
  
  /**
   * The last abc_ entry, 0x7f080088, is followed by avd_hide_password at 0x7f08008e, a step of 6
   * rather than 1; since steps vary, an id must always be taken from its field and never computed
   * as an offset from a neighbour.
   */
  public static final int abc_vector_test = 0x7f080088;
  
  public static final int avd_hide_password = 0x7f08008e;
  
  public static final int avd_show_password = 0x7f08008f;
  
  /**
   * The spelling accessbility is the resource's name and has to match it exactly for the id to
   * line up.
   */
  public static final int bg_guide_accessbility = 0x7f08009f;
  
  /**
   * Declared without an initializer, so it is a blank final that the static block at the bottom
   * fills in. Because of that it is not a compile-time constant: it cannot serve as a switch case
   * label or an annotation value, and readers fetch it from this class at run time instead of
   * having it inlined.
   */
  public static final int bg_wall_preview;
  
  /**
   * Has id 0x7f0800ac, one above bg_wall_preview's 0x7f0800ab. That fits the name order because
   * '_' (0x5F) sorts before 'p' (0x70), so bg_wall_preview comes before bg_wallpaper_set.
   */
  public static final int bg_wallpaper_set = 0x7f0800ac;
  
  /**
   * The btn_ group runs without gaps from 0x7f0800c3 to 0x7f0800ca, eight ids for eight fields.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800c3;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800c4;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800c5;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800c6;
  
  public static final int btn_radio_off_mtrl = 0x7f0800c7;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c8;
  
  public static final int btn_radio_on_mtrl = 0x7f0800c9;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ca;
  
  public static final int design_fab_background = 0x7f0800f9;
  
  public static final int design_ic_visibility = 0x7f0800fa;
  
  public static final int design_ic_visibility_off = 0x7f0800fb;
  
  public static final int design_password_eye = 0x7f0800fc;
  
  public static final int design_snackbar_background = 0x7f0800fd;
  
  /**
   * The jump from design_snackbar_background (0x7f0800fd) to ic_clock_black_24dp (0x7f08014b) is
   * another case where consecutive fields do not hold consecutive ids.
   */
  public static final int ic_clock_black_24dp = 0x7f08014b;
  
  public static final int ic_keyboard_black_24dp = 0x7f08015f;
  
  public static final int ic_mtrl_checked_circle = 0x7f080171;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f080172;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f080173;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f080174;
  
  /**
   * Both ic_wall ids, 0x7f0801ad and 0x7f0801ae, are compile-time constants like their neighbours,
   * so they can appear in switch statements that branch on a drawable id, which bg_wall_preview
   * cannot.
   */
  public static final int ic_wall_back = 0x7f0801ad;
  
  public static final int ic_wallpaper = 0x7f0801ae;
  
  public static final int material_cursor_drawable = 0x7f08020f;
  
  public static final int material_ic_calendar_black_24dp = 0x7f080210;
  
  public static final int material_ic_clear_black_24dp = 0x7f080211;
  
  public static final int material_ic_edit_black_24dp = 0x7f080212;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080213;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080214;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080215;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080216;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080217;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080218;
  
  /**
   * The 22 media2_widget_ fields from here to media2_widget_title_bar_gradient occupy 0x7f080219
   * through 0x7f08022e without a gap. (0x22e minus 0x219 is 0x15, i.e. 21, and counting both ends
   * gives 22 ids.)
   */
  public static final int media2_widget_custom_progress = 0x7f080219;
  
  public static final int media2_widget_custom_progress_thumb = 0x7f08021a;
  
  public static final int media2_widget_ic_audiotrack = 0x7f08021b;
  
  public static final int media2_widget_ic_check = 0x7f08021c;
  
  public static final int media2_widget_ic_chevron_left = 0x7f08021d;
  
  public static final int media2_widget_ic_chevron_right = 0x7f08021e;
  
  public static final int media2_widget_ic_default_album_image = 0x7f08021f;
  
  public static final int media2_widget_ic_forward_30 = 0x7f080220;
  
  public static final int media2_widget_ic_fullscreen = 0x7f080221;
  
  public static final int media2_widget_ic_fullscreen_exit = 0x7f080222;
  
  public static final int media2_widget_ic_launch = 0x7f080223;
  
  public static final int media2_widget_ic_pause_circle_filled = 0x7f080224;
  
  public static final int media2_widget_ic_play_circle_filled = 0x7f080225;
  
  public static final int media2_widget_ic_replay_circle_filled = 0x7f080226;
  
  public static final int media2_widget_ic_rewind_10 = 0x7f080227;
  
  public static final int media2_widget_ic_settings = 0x7f080228;
  
  public static final int media2_widget_ic_skip_next = 0x7f080229;
  
  public static final int media2_widget_ic_skip_previous = 0x7f08022a;
  
  public static final int media2_widget_ic_speed = 0x7f08022b;
  
  public static final int media2_widget_ic_subtitle_off = 0x7f08022c;
  
  public static final int media2_widget_ic_subtitle_on = 0x7f08022d;
  
  public static final int media2_widget_title_bar_gradient = 0x7f08022e;
  
  /**
   * The five media_session_service_notification_ fields continue right after the media2 group,
   * from 0x7f08022f to 0x7f080233.
   */
  public static final int media_session_service_notification_ic_music_note = 0x7f08022f;
  
  public static final int media_session_service_notification_ic_pause = 0x7f080230;
  
  public static final int media_session_service_notification_ic_play = 0x7f080231;
  
  public static final int media_session_service_notification_ic_skip_to_next = 0x7f080232;
  
  public static final int media_session_service_notification_ic_skip_to_previous = 0x7f080233;
  
  /**
   * Starting here the values skip ahead from 0x7f080233 to 0x7f08023e, after which the mtrl_
   * fields are again consecutive up to 0x7f080247.
   */
  public static final int mtrl_dialog_background = 0x7f08023e;
  
  public static final int mtrl_dropdown_arrow = 0x7f08023f;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f080240;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f080241;
  
  public static final int mtrl_ic_cancel = 0x7f080242;
  
  public static final int mtrl_ic_error = 0x7f080243;
  
  public static final int mtrl_navigation_bar_item_background = 0x7f080244;
  
  public static final int mtrl_popupmenu_background = 0x7f080245;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f080246;
  
  public static final int mtrl_tabs_default_indicator = 0x7f080247;
  
  public static final int navigation_empty_icon = 0x7f080255;
  
  /**
   * Values between notification_action_background (0x7f080257) and
   * notify_panel_notification_icon_bg (0x7f080268) step by 1, 3 and 2, so the notification ids do
   * not form one contiguous run either.
   */
  public static final int notification_action_background = 0x7f080257;
  
  public static final int notification_bg = 0x7f08025a;
  
  public static final int notification_bg_low = 0x7f08025b;
  
  public static final int notification_bg_low_normal = 0x7f08025c;
  
  public static final int notification_bg_low_pressed = 0x7f08025d;
  
  public static final int notification_bg_normal = 0x7f08025e;
  
  public static final int notification_bg_normal_pressed = 0x7f08025f;
  
  public static final int notification_icon_background = 0x7f080261;
  
  public static final int notification_template_icon_bg = 0x7f080263;
  
  public static final int notification_template_icon_low_bg = 0x7f080264;
  
  public static final int notification_tile_bg = 0x7f080265;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080268;
  
  public static final int tab_icon_close = 0x7f0802a9;
  
  /**
   * Like every other field, this one is public static final, so no code outside the class can
   * assign it.
   */
  public static final int test_custom_background = 0x7f0802b9;
  
  public static final int tooltip_frame_dark = 0x7f0802c8;
  
  /**
   * Holds the highest id in the class, 0x7f0802c9; any id added after it in name order would need
   * a larger value to keep the ascending pattern.
   */
  public static final int tooltip_frame_light = 0x7f0802c9;
  
  static {
    // Runs once, during class initialization, which the JVM triggers on the first read of any
    // field that is not inlined, so no reader ever sees this field's default 0. Example: the first
    // access to R$drawable.bg_wall_preview initializes the class, this line stores 0x7f0800ab, and
    // that value is returned from then on.
    bg_wall_preview = 0x7f0800ab;
  }
}
