/*
 * Treats a Trip as present exactly when its rank is non-null.
 */
package app.ui.model

fun Trip.isPresent(): Boolean = this.rank != null
