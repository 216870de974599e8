/*
 * Two location providers, HMS and GPS, with no serialization method of their own.
 */
package app.analytics.events;

public enum LocationSource {
   HMS,
   GPS;

}
