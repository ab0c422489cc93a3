package org.syraro;

/**
 * Raw IDs carry type byte 0x10. Entries are not contiguous (success_lottie is 0x7f100010,
 * warning_lottie is 0x7f100012), so do not compute one from another.
 */
public abstract class R$raw {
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
