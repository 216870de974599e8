/*
 * Four static names for one unchecked cast. None of them checks the type, so a wrong target type
 * fails only where the result is later used as that type.
 */
package components;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hands the generated bases their own instance typed as the concrete class they inject; every
 * form is Hilt's {@link UnsafeCasts#unsafeCast}.
 */
public final class ComponentProvider {
  /**
   * Not instantiable; only the static methods are used.
   */
  private ComponentProvider() {}

  public static <T> T get(Object instance) {
    return UnsafeCasts.unsafeCast(instance);
  }

  public static <T> T cast(Object instance) {
    return UnsafeCasts.unsafeCast(instance);
  }

  public static <T> T unwrap(Object instance) {
    return UnsafeCasts.unsafeCast(instance);
  }

  public static <T> T unsafeCast(Object instance) {
    return UnsafeCasts.unsafeCast(instance);
  }
}
