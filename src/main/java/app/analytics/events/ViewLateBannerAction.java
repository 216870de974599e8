/*
 * NamedItem for the late banner view action that carries an integer delay value, which alone
 * drives equality, hashing and the string form.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ViewLateBannerAction extends NamedItem {

   private final int delayValue;

   public ViewLateBannerAction(int delayValue) {
      super("action_view_late_banner");
      this.delayValue = delayValue;
   }

   public final int getDelayValue() {
      return delayValue;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ViewLateBannerAction)) {
         return false;
      } else {
         ViewLateBannerAction that = (ViewLateBannerAction)other;
         // Only the delay is compared, because the name literal is identical for every instance.
         return this.delayValue == that.delayValue;
      }
   }

   @Override
   public int hashCode() {
      // A delay of 5 hashes to 5.
      return this.delayValue;
   }

   @Override
   public String toString() {
      return "ActionViewLateBanner(delayValue=" + this.delayValue + ")";
   }
}
