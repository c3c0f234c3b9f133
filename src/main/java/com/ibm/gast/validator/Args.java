/*
 * Precondition helpers that throw IllegalArgumentException when a condition is false or an
 * argument is null.
 */
package com.ibm.gast.validator;

public final class Args {

  private Args() {
  }

  public static void argCheck(boolean check) {
    if (!check) {
      throw new IllegalArgumentException("Argument check failed");
    }
  }

  public static void argNotNull(Object arg) {
    if (arg == null) {
      throw new IllegalArgumentException("Argument is null");
    }
  }
}
