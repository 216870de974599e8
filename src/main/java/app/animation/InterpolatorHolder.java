/*
 * Keeps shared interpolator objects behind the INSTANCE singleton; each getter returns the same
 * static object on every call, so callers share one instance per curve.
 */
package app.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public final class InterpolatorHolder {
  public static final InterpolatorHolder INSTANCE = new InterpolatorHolder();
  private static final AccelerateDecelerateInterpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();
  private static final AccelerateInterpolator accelerate = new AccelerateInterpolator();
  /**
   * Maps progress t to t squared, so 0.5 gives 0.25: the curve starts slow and still reaches 1 at
   * input 1.
   */
  private static final Interpolator interpolator = InterpolatorHolder::square;

  private static final float square(float x) {
    return x * x;
  }

  private InterpolatorHolder() {
  }

  public final AccelerateDecelerateInterpolator getAccelerateDecelerate() {
    return accelerateDecelerate;
  }

  public final Interpolator getInterpolator() {
    return interpolator;
  }
}
