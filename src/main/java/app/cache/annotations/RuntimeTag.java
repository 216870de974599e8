/*
 * Declares a marker annotation with no elements that stays readable through reflection at runtime.
 */
package app.cache.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeTag {
}
