/*
 * Two modes, each serializing to the lowercase label passed to its constructor.
 */
package app.analytics.events;

public enum ModeSelection {
   AUTO("auto"),
   MANUAL("manual");

   private final String label;

   ModeSelection(String label) {
      this.label = label;
   }

   public String serialize() {
      return label;
   }
}
