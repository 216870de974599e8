/*
 * Exposes one shared ArgbEvaluator through the INSTANCE singleton, so every caller of getEvaluator
 * receives the same evaluator object.
 */
package app.animation;

import android.animation.ArgbEvaluator;

public final class ArgbEvaluatorHolder {
  public static final ArgbEvaluatorHolder INSTANCE = new ArgbEvaluatorHolder();
  private static final ArgbEvaluator evaluator = new ArgbEvaluator();

  private ArgbEvaluatorHolder() {
  }

  public final ArgbEvaluator getEvaluator() {
    return evaluator;
  }
}
