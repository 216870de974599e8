/*
 * How a sheet was dismissed. The serialize method returns the stored label, so OUTSIDE_SHEET gives
 * "outside_the_sheet".
 */
package app.analytics.events;

public enum DismissSource {
   DISMISS_BUTTON("dismiss_button"),
   OUTSIDE_SHEET("outside_the_sheet");

   private final String label;

   private DismissSource(String label) {
      this.label = label;
   }

   public String serialize() {
      return this.label;
   }
}
