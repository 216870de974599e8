/*
 * Forwards to Hilt's Preconditions.checkState, which throws when expression is false, using
 * errorMessage formatted with args.
 */
package hilt;

import dagger.hilt.internal.Preconditions;

/** Hilt's state check under the name the generated fragment bases use. */
public final class Conditions {
  private Conditions() {}

  public static void check(boolean expression, String errorMessage, Object... args) {
    Preconditions.checkState(expression, errorMessage, args);
  }
}
