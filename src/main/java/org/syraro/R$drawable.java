package org.syraro;

/**
 * Every ID here carries type byte 0x07. Passing one to a string, color or raw lookup selects the
 * wrong resource type, even where an entry of the same name exists there.
 */
public abstract class R$drawable {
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
}
