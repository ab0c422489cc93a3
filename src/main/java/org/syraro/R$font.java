package org.syraro;

/**
 * Entry index 0 still yields a nonzero ID, 0x7f080000, so it never collides with 0 used as "no
 * resource".
 */
public abstract class R$font {
  public static int roboto_flex_variable = 0x7f080000;
}
