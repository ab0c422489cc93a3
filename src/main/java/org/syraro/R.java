package org.syraro;

/** The app's resource ids, kept by hand; aapt is made to assign exactly these. */
public final class R {
  /**
   * IDs read as 0xPPTTEEEE, so 0x7f05005f is package 0x7f, type 0x05 (color), entry 0x005f.
   */
  public abstract static class color {
    public static int ic_launcher_background = 0x7f05005f;

    public static int md_theme_primary = 0x7f0503ba;
  }

  /**
   * Every ID here carries type byte 0x07. Passing one to a string, color or raw lookup selects the
   * wrong resource type, even where an entry of the same name exists there.
   */
  public abstract static class drawable {
    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot be
     * switch case labels and must be read at run time.
     */
    public static int abdominals = 0x7f070079;

    public static int abductors = 0x7f07007a;

    public static int adductors = 0x7f07007b;

    public static int altered_deal = 0x7f07007c;

    /**
     * Entries are not contiguous (altered_deal is 0x7f07007c, biceps is 0x7f070080), so never derive
     * one ID by adding an offset to another.
     */
    public static int biceps = 0x7f070080;

    public static int calves = 0x7f070089;

    public static int chest = 0x7f07008a;

    public static int forearms = 0x7f070092;

    public static int glutes = 0x7f070093;

    /**
     * Muscle image names differ from the muscle string names (harmstring and quads here,
     * muscle_hamstrings and muscle_quadriceps in R$string). Map images to labels field by field
     * rather than by building one name from the other.
     */
    public static int harmstring = 0x7f070094;

    public static int ic_add = 0x7f070095;

    public static int ic_add_circle = 0x7f070096;

    public static int ic_arrow_back = 0x7f070097;

    public static int ic_arrow_forward = 0x7f070099;

    public static int ic_badge = 0x7f07009a;

    public static int ic_bug_report = 0x7f07009b;

    public static int ic_cancel = 0x7f0700a2;

    public static int ic_chart = 0x7f0700a3;

    public static int ic_check = 0x7f0700a4;

    public static int ic_contract = 0x7f0700a7;

    public static int ic_copy = 0x7f0700a8;

    public static int ic_dark_mode = 0x7f0700a9;

    public static int ic_database_off = 0x7f0700aa;

    public static int ic_date_range = 0x7f0700ab;

    public static int ic_delete = 0x7f0700ac;

    public static int ic_drop_down = 0x7f0700ad;

    public static int ic_edit = 0x7f0700ae;

    public static int ic_exit_to_app = 0x7f0700af;

    public static int ic_favorite = 0x7f0700b2;

    public static int ic_filter = 0x7f0700b3;

    public static int ic_forward_10 = 0x7f0700b4;

    public static int ic_github = 0x7f0700b5;

    public static int ic_globe = 0x7f0700b6;

    public static int ic_handshake = 0x7f0700b7;

    public static int ic_help = 0x7f0700b8;

    public static int ic_history = 0x7f0700b9;

    public static int ic_home = 0x7f0700ba;

    public static int ic_info = 0x7f0700bb;

    public static int ic_keep = 0x7f0700bc;

    public static int ic_launcher_foreground = 0x7f0700bf;

    public static int ic_library = 0x7f0700c1;

    public static int ic_license = 0x7f0700c2;

    public static int ic_logo = 0x7f0700c3;

    public static int ic_material = 0x7f0700c8;

    public static int ic_monitor_weight = 0x7f0700c9;

    public static int ic_notification_monochrome = 0x7f0700cf;

    public static int ic_notification_sound = 0x7f0700d0;

    public static int ic_open_new = 0x7f0700d1;

    public static int ic_paste = 0x7f0700d2;

    public static int ic_pause = 0x7f0700d3;

    public static int ic_person = 0x7f0700d4;

    public static int ic_play_arrow = 0x7f0700d5;

    public static int ic_policy = 0x7f0700d6;

    public static int ic_reference = 0x7f0700d7;

    public static int ic_refresh = 0x7f0700d8;

    public static int ic_replay_10 = 0x7f0700d9;

    public static int ic_search = 0x7f0700da;

    public static int ic_settings = 0x7f0700dc;

    public static int ic_sticker = 0x7f0700de;

    public static int ic_translate = 0x7f0700e0;

    public static int ic_unlink = 0x7f0700e1;

    public static int ic_warning = 0x7f0700e2;

    public static int lats = 0x7f0700e4;

    public static int lower_back = 0x7f0700e5;

    public static int middle_back = 0x7f070125;

    public static int neck = 0x7f07014d;

    public static int no_image = 0x7f07014e;

    public static int quads = 0x7f07015c;

    public static int shoulders = 0x7f07015d;

    public static int traps = 0x7f070161;

    public static int triceps = 0x7f070162;

    /**
     * These share their names with the tutorial entries in R$string but differ in type: 0x7f070163
     * here versus 0x7f110245 there. Keep the image ID and the text ID of a step as separate values.
     */
    public static int tut_complete_workout_1 = 0x7f070163;

    public static int tut_complete_workout_2 = 0x7f070164;

    public static int tut_complete_workout_3 = 0x7f070165;

    public static int tut_complete_workout_4 = 0x7f070166;

    public static int tut_complete_workout_5 = 0x7f070167;

    public static int tut_complete_workout_6 = 0x7f070168;

    public static int tut_create_routine_1 = 0x7f070169;

    public static int tut_create_routine_2 = 0x7f07016a;

    public static int tut_create_routine_3 = 0x7f07016b;

    public static int tut_create_routine_4 = 0x7f07016c;

    public static int tut_create_routine_5 = 0x7f07016d;

    public static int ic_undo = 0x7f07007d;

    public static int keyboard_arrow_right_24px = 0x7f07007e;
  }

  /**
   * Entry index 0 still yields a nonzero ID, 0x7f080000, so it never collides with 0 used as "no
   * resource".
   */
  public abstract static class font {
    public static int roboto_flex_variable = 0x7f080000;
  }

  /**
   * Raw IDs carry type byte 0x10. Entries are not contiguous (success_lottie is 0x7f100010,
   * warning_lottie is 0x7f100012), so do not compute one from another.
   */
  public abstract static class raw {
    public static int aboutlibraries = 0x7f100000;

    public static int alarm_lottie = 0x7f100001;

    public static int alert_notification = 0x7f100002;

    public static int congratulations = 0x7f100003;

    public static int dumbbell_lottie = 0x7f100004;

    public static int empty_lottie = 0x7f100005;

    public static int exercises = 0x7f100006;

    public static int license = 0x7f100007;

    public static int license_notice = 0x7f100008;

    public static int no_result_lottie = 0x7f100009;

    public static int personal_training_lottie = 0x7f10000a;

    public static int preferences_lottie = 0x7f10000b;

    public static int privacy_policy = 0x7f10000c;

    public static int pulsing_heart_lottie = 0x7f10000d;

    public static int stats_lottie = 0x7f10000e;

    public static int streak_lottie = 0x7f10000f;

    public static int success_lottie = 0x7f100010;

    public static int warning_lottie = 0x7f100012;
  }

  /**
   * Every ID here carries type byte 0x11. A drawable or raw lookup given one of these selects the
   * wrong resource type, even where that type has an entry with the same name.
   */
  public abstract static class string {
    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot be
     * switch case labels; compare them with ordinary equality at run time.
     */
    public static int about = 0x7f11001b;

    public static int add = 0x7f11001c;

    public static int add_exercise = 0x7f11001d;

    public static int add_set = 0x7f11001e;

    public static int add_ten_seconds = 0x7f11001f;

    public static int add_to_empty_workout = 0x7f110020;

    public static int ai_images_warning = 0x7f110021;

    public static int algorithm_not_available = 0x7f110022;

    public static int any = 0x7f110026;

    public static int app_name = 0x7f110027;

    public static int app_works_without_permission = 0x7f110028;

    public static int appearance = 0x7f11002a;

    public static int application_encountered_error = 0x7f11002b;

    public static int before_starting_the_workout = 0x7f11002c;

    public static int best_experience_permissions = 0x7f11002d;

    public static int best_set_volume = 0x7f11002e;

    public static int best_time = 0x7f11002f;

    public static int body_weight = 0x7f110030;

    public static int bodyweight = 0x7f110031;

    public static int bodyweight_with_load = 0x7f110032;

    public static int calendar = 0x7f11003e;

    public static int cancel_dialog = 0x7f110046;

    public static int category = 0x7f110047;

    public static int category_cardio = 0x7f110048;

    public static int category_olympic_weightlifting = 0x7f110049;

    public static int category_plyometrics = 0x7f11004a;

    public static int category_powerlifting = 0x7f11004b;

    public static int category_strength = 0x7f11004c;

    public static int category_stretching = 0x7f11004d;

    public static int category_strongman = 0x7f11004e;

    public static int checkbox = 0x7f110052;

    public static int code_desc = 0x7f110056;

    public static int coming_soon = 0x7f110057;

    public static int companion_app_not_found = 0x7f110059;

    public static int companion_signature_error = 0x7f11005a;

    public static int complete_workout = 0x7f11005b;

    public static int completed_sets = 0x7f11005c;

    public static int confirm_delete = 0x7f11005d;

    public static int contribute = 0x7f11005e;

    public static int contributed_to = 0x7f11005f;

    public static int contributors = 0x7f110060;

    public static int copy = 0x7f110061;

    public static int crash_log = 0x7f110062;

    public static int create_exercise = 0x7f110063;

    public static int create_exercises = 0x7f110064;

    public static int create_routine = 0x7f110065;

    public static int creation_date = 0x7f110066;

    public static int days = 0x7f110068;

    public static int delete = 0x7f11006b;

    public static int delete_exercise_from_dataset = 0x7f11006c;

    public static int delete_exercise_from_dataset_desc = 0x7f11006d;

    public static int delete_exercise_question = 0x7f11006e;

    public static int delete_measurement_question = 0x7f11006f;

    public static int delete_measurement_text = 0x7f110070;

    public static int delete_routine_question = 0x7f110071;

    public static int delete_routine_text = 0x7f110072;

    public static int delete_running_workout_text = 0x7f110073;

    public static int delete_workout_question = 0x7f110074;

    public static int delete_workout_text = 0x7f110075;

    public static int dependencies = 0x7f110076;

    public static int details = 0x7f110077;

    public static int discard_changes_question = 0x7f110078;

    public static int discard_changes_text = 0x7f110079;

    public static int discard_dialog = 0x7f11007a;

    public static int discard_running_workout_and_select_routine_text = 0x7f11007b;

    public static int discard_running_workout_question = 0x7f11007c;

    public static int do_not_show_again = 0x7f11007d;

    public static int donate = 0x7f11007e;

    public static int done = 0x7f11007f;

    public static int dont_ask_again = 0x7f110080;

    public static int duration = 0x7f110082;

    public static int dynamic_color_disabled = 0x7f110083;

    public static int dynamic_color_enabled = 0x7f110084;

    public static int edit = 0x7f110085;

    public static int edit_exercise = 0x7f110086;

    public static int edit_measurement = 0x7f110087;

    public static int edit_routine = 0x7f110088;

    public static int edit_workout = 0x7f110089;

    public static int elapsed_time = 0x7f11008a;

    public static int equipment = 0x7f11008b;

    public static int equipment_bands = 0x7f11008c;

    public static int equipment_barbell = 0x7f11008d;

    public static int equipment_body_only = 0x7f11008e;

    public static int equipment_cable = 0x7f11008f;

    public static int equipment_dumbbell = 0x7f110090;

    public static int equipment_exercise_ball = 0x7f110091;

    public static int equipment_ez_curl_bar = 0x7f110092;

    public static int equipment_foam_roll = 0x7f110093;

    public static int equipment_kettlebells = 0x7f110094;

    public static int equipment_machine = 0x7f110095;

    public static int equipment_medicine_ball = 0x7f110096;

    public static int equipment_other = 0x7f110097;

    public static int exercise_saved = 0x7f11009a;

    public static int exercises = 0x7f11009b;

    public static int exercises_distribution = 0x7f11009c;

    public static int exercises_distribution_desc = 0x7f11009d;

    public static int exit_create_routine = 0x7f11009e;

    public static int fat_mass = 0x7f1100a2;

    public static int filters = 0x7f1100a3;

    public static int finished_on = 0x7f1100a4;

    public static int follow_system = 0x7f1100a5;

    public static int force = 0x7f1100a6;

    public static int force_pull = 0x7f1100a7;

    public static int force_push = 0x7f1100a8;

    public static int force_static = 0x7f1100a9;

    public static int founder = 0x7f1100aa;

    public static int github = 0x7f1100ab;

    public static int heaviest_weight = 0x7f1100ac;

    public static int help = 0x7f1100ad;

    public static int history = 0x7f1100af;

    public static int home = 0x7f1100b0;

    public static int inappropriate_public_key_string = 0x7f1100b3;

    public static int info = 0x7f1100b5;

    public static int insert_code = 0x7f1100b6;

    public static int instructions = 0x7f1100b7;

    public static int invalid_code = 0x7f1100b8;

    public static int invalid_companion_app_signature = 0x7f1100b9;

    public static int invalid_public_key = 0x7f1100ba;

    public static int invalid_public_key_encoding = 0x7f1100bb;

    public static int invalid_signature_encoding = 0x7f1100bc;

    public static int keep_screen_on = 0x7f1100be;

    public static int kg = 0x7f1100bf;

    public static int label_continue = 0x7f1100c0;

    public static int label_when = 0x7f1100c1;

    public static int language = 0x7f1100c2;

    /**
     * There is a language_english_nt field but no language_english field, while Italian has both
     * forms. Code that pairs the plain and _nt names must cope with a missing half.
     */
    public static int language_english_nt = 0x7f1100c4;

    public static int language_italian = 0x7f1100c5;

    public static int language_italian_nt = 0x7f1100c6;

    public static int lean_mass = 0x7f1100c7;

    public static int lets_build = 0x7f1100c8;

    public static int lets_build_it_together = 0x7f1100c9;

    public static int level = 0x7f1100ca;

    public static int level_beginner = 0x7f1100cb;

    public static int level_expert = 0x7f1100cc;

    public static int level_intermediate = 0x7f1100cd;

    public static int library = 0x7f1100ce;

    public static int syraro_app_not_found = 0x7f1100cf;

    public static int syraro_is_under_threat = 0x7f1100d0;

    public static int syraro_is_under_threat_desc = 0x7f1100d1;

    public static int syraro_made_by_you = 0x7f1100d2;

    public static int syraro_signature_error = 0x7f1100d3;

    public static int license = 0x7f1100d4;

    public static int license_desc = 0x7f1100d5;

    public static int linked_routine = 0x7f1100d6;

    public static int load = 0x7f1100d7;

    /**
     * The entry index jumps from 0x00d7 (load) to 0x0133 (malformed_code). IDs in this class are not
     * contiguous, so never reach one entry by arithmetic on another.
     */
    public static int malformed_code = 0x7f110133;

    public static int material_you = 0x7f11014f;

    public static int measurements = 0x7f110150;

    public static int mechanic = 0x7f110151;

    public static int mechanic_compound = 0x7f110152;

    public static int mechanic_isolation = 0x7f110153;

    public static int menu = 0x7f110154;

    public static int min = 0x7f110155;

    public static int missing_dot_separator = 0x7f110156;

    public static int months = 0x7f110158;

    public static int most_reps = 0x7f11015a;

    /**
     * The four motivation IDs happen to be consecutive (0x7f11015b to 0x7f11015e). That ordering is
     * not something code can rely on, so select among them through the fields themselves.
     */
    public static int motivation_1 = 0x7f11015b;

    public static int motivation_2 = 0x7f11015c;

    public static int motivation_3 = 0x7f11015d;

    public static int motivation_4 = 0x7f11015e;

    /**
     * Muscle label names use full words (muscle_hamstrings, muscle_quadriceps) where the matching
     * drawables do not (harmstring, quads). A name-based mapping between the two breaks on those
     * entries.
     */
    public static int muscle_abdominals = 0x7f1101a7;

    public static int muscle_abductors = 0x7f1101a8;

    public static int muscle_adductors = 0x7f1101a9;

    public static int muscle_biceps = 0x7f1101aa;

    public static int muscle_calves = 0x7f1101ab;

    public static int muscle_chest = 0x7f1101ac;

    public static int muscle_distribution_desc = 0x7f1101ad;

    public static int muscle_forearms = 0x7f1101ae;

    public static int muscle_glutes = 0x7f1101af;

    public static int muscle_hamstrings = 0x7f1101b0;

    public static int muscle_lats = 0x7f1101b1;

    public static int muscle_lower_back = 0x7f1101b2;

    public static int muscle_middle_back = 0x7f1101b3;

    public static int muscle_neck = 0x7f1101b4;

    public static int muscle_quadriceps = 0x7f1101b5;

    public static int muscle_shoulders = 0x7f1101b6;

    public static int muscle_traps = 0x7f1101b7;

    public static int muscle_triceps = 0x7f1101b8;

    public static int muscles = 0x7f1101b9;

    public static int muscles_distribution = 0x7f1101ba;

    public static int name = 0x7f1101bb;

    public static int navigate_back = 0x7f1101be;

    public static int new_measurement = 0x7f1101c0;

    public static int no_exercise_found = 0x7f1101c2;

    public static int not_enough_data = 0x7f1101c3;

    public static int not_stick_status_bar_desc = 0x7f1101c5;

    public static int notes = 0x7f1101c6;

    public static int nothing_to_show = 0x7f1101c7;

    public static int notifications_permission = 0x7f1101c8;

    public static int notifications_permission_desc = 0x7f1101c9;

    public static int ok_dialog = 0x7f1101ca;

    public static int one_rep_max = 0x7f1101cb;

    public static int open = 0x7f1101cc;

    public static int open_the_workout = 0x7f1101cd;

    public static int open_this_routine = 0x7f1101ce;

    public static int overview = 0x7f1101d0;

    public static int past_measurement = 0x7f1101d3;

    public static int past_month = 0x7f1101d4;

    public static int past_week = 0x7f1101d5;

    public static int past_workouts = 0x7f1101d6;

    public static int past_year = 0x7f1101d7;

    public static int paste = 0x7f1101d8;

    public static int pause = 0x7f1101dd;

    public static int previous = 0x7f1101de;

    public static int primary_muscles = 0x7f1101df;

    public static int privacy = 0x7f1101e0;

    public static int privacy_notice = 0x7f1101e1;

    public static int privacy_notice_default_perm = 0x7f1101e2;

    public static int privacy_notice_foreground_perm = 0x7f1101e3;

    public static int privacy_notice_notification_perm = 0x7f1101e4;

    public static int privacy_notice_optional_perm = 0x7f1101e5;

    public static int privacy_notice_summary = 0x7f1101e6;

    public static int privacy_policy = 0x7f1101e7;

    public static int privacy_policy_desc = 0x7f1101e8;

    public static int profile = 0x7f1101e9;

    public static int public_key_not_initialized_properly = 0x7f1101ea;

    public static int quit_adding_exercises_question = 0x7f1101eb;

    public static int quit_adding_exercises_text = 0x7f1101ec;

    public static int quit_dialog = 0x7f1101ed;

    public static int quit_routine_creation_question = 0x7f1101ee;

    public static int reduce_ten_seconds = 0x7f1101f3;

    public static int report_github = 0x7f1101f4;

    public static int reps = 0x7f1101f5;

    public static int rest = 0x7f1101f6;

    public static int rest_time = 0x7f1101f7;

    public static int rest_time_desc = 0x7f1101f8;

    public static int rest_time_is_over = 0x7f1101f9;

    public static int rest_timer_channel_desc = 0x7f1101fa;

    public static int rest_timer_channel_title = 0x7f1101fb;

    public static int rest_timer_sound = 0x7f1101fc;

    public static int rest_timer_sound_off_desc = 0x7f1101fd;

    public static int rest_timer_sound_on_desc = 0x7f1101fe;

    public static int restart_app = 0x7f1101ff;

    public static int resume = 0x7f110200;

    public static int resume_workout = 0x7f110201;

    public static int routine = 0x7f110202;

    public static int routine_saved = 0x7f110203;

    public static int save = 0x7f110204;

    public static int screen_off_desc = 0x7f110205;

    public static int screen_on_desc = 0x7f110206;

    public static int search_exercise_field = 0x7f110207;

    public static int second_abbreviation = 0x7f11020c;

    public static int secondary_muscles = 0x7f11020d;

    public static int seconds = 0x7f11020e;

    public static int select_date = 0x7f11020f;

    public static int session_reps = 0x7f110211;

    public static int session_volume = 0x7f110212;

    public static int set = 0x7f110213;

    public static int settings = 0x7f110214;

    public static int settings_general = 0x7f110215;

    public static int show_only_custom_exercises = 0x7f110216;

    public static int skip_for_now = 0x7f110219;

    public static int source_code = 0x7f11021b;

    public static int stack_trace_not_available = 0x7f11021c;

    public static int start_adding_exercises = 0x7f11021d;

    public static int start_completing_workout = 0x7f11021e;

    public static int start_creating_routine = 0x7f11021f;

    public static int start_empty_workout = 0x7f110220;

    public static int start_routine = 0x7f110221;

    public static int statistics = 0x7f110225;

    public static int statistics_desc = 0x7f110226;

    public static int step = 0x7f110229;

    public static int stick_status_bar = 0x7f11022a;

    public static int stick_status_bar_desc = 0x7f11022b;

    public static int supporter_version = 0x7f11022d;

    public static int supporter_version_desc_1 = 0x7f11022e;

    public static int supporter_version_desc_2 = 0x7f11022f;

    public static int tap_a_workout = 0x7f110232;

    public static int thank_supporter = 0x7f110234;

    public static int theme = 0x7f110235;

    public static int theme_dark = 0x7f110236;

    public static int theme_light = 0x7f110237;

    public static int time = 0x7f110238;

    public static int title = 0x7f110239;

    public static int title_cannot_be_empty = 0x7f11023a;

    public static int title_length_exceeded_30 = 0x7f11023b;

    public static int to_verify = 0x7f11023c;

    public static int together = 0x7f11023d;

    public static int total_reps = 0x7f110240;

    public static int total_sets = 0x7f110241;

    public static int total_time = 0x7f110242;

    public static int total_volume = 0x7f110243;

    public static int translators = 0x7f110244;

    /**
     * Tutorial step texts run from 0x7f110245, with the headline at 0x7f11024b right after step 6.
     * Adding a step changes that layout, so refer to each step by its field, not by offset from the
     * first.
     */
    public static int tut_complete_workout_1 = 0x7f110245;

    public static int tut_complete_workout_2 = 0x7f110246;

    public static int tut_complete_workout_3 = 0x7f110247;

    public static int tut_complete_workout_4 = 0x7f110248;

    public static int tut_complete_workout_5 = 0x7f110249;

    public static int tut_complete_workout_6 = 0x7f11024a;

    public static int tut_complete_workout_headline = 0x7f11024b;

    public static int tut_create_routine_1 = 0x7f11024c;

    public static int tut_create_routine_2 = 0x7f11024d;

    public static int tut_create_routine_3 = 0x7f11024e;

    public static int tut_create_routine_4 = 0x7f11024f;

    public static int tut_create_routine_5 = 0x7f110250;

    public static int tut_create_routine_headline = 0x7f110251;

    public static int tutorial = 0x7f110252;

    public static int tutorial_desc = 0x7f110253;

    public static int type_of_set = 0x7f110254;

    public static int type_of_set_desc = 0x7f110255;

    public static int unknown_error = 0x7f110256;

    public static int unlink_dialog = 0x7f110257;

    public static int unlink_routine_question = 0x7f110258;

    public static int unlink_routine_text = 0x7f110259;

    /**
     * The url_ fields hold string resource IDs, not addresses. The address text exists only after
     * the ID is resolved through the string resources.
     */
    public static int url_IamDg = 0x7f11025a;

    public static int url_contribute = 0x7f11025b;

    public static int url_dialog = 0x7f11025c;

    public static int url_donate = 0x7f11025d;

    public static int url_github_search_issue = 0x7f11025e;

    public static int url_privacy = 0x7f110260;

    public static int url_source_code = 0x7f110261;

    public static int url_website = 0x7f110262;

    public static int valid_code = 0x7f110263;

    public static int valid_companion_app_signature = 0x7f110264;

    public static int verify_code = 0x7f110265;

    public static int version = 0x7f110268;

    public static int view_online_version = 0x7f110269;

    public static int volume = 0x7f11026a;

    public static int warning = 0x7f11026b;

    public static int warning_delete_exercise_from_routine = 0x7f11026c;

    public static int website = 0x7f11026d;

    public static int week_streak = 0x7f11026e;

    public static int welcome_to = 0x7f11026f;

    public static int workout = 0x7f110270;

    public static int workout_info_channel_desc = 0x7f110271;

    public static int workout_info_channel_title = 0x7f110272;

    public static int workout_saved = 0x7f110273;

    public static int year = 0x7f110274;

    public static int your_routines = 0x7f110276;

    public static int your_workouts = 0x7f110277;

    public static int clear = 0x7f110023;

    public static int lb = 0x7f110024;

    public static int undo = 0x7f110025;

    public static int view_workout_details = 0x7f110029;

    public static int weight = 0x7f110033;
  }
}
