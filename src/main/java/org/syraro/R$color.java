package org.syraro;

/**
 * IDs read as 0xPPTTEEEE, so 0x7f05005f is package 0x7f, type 0x05 (color), entry 0x005f.
 */
public abstract class R$color {
  public static int ic_launcher_background = 0x7f05005f;

  public static int md_theme_primary = 0x7f0503ba;
}
