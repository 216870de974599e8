/*
 * NamedItem for the fareclass selection screen that carries a count of fareclasses; equality, hash
 * and string form use only that count.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class SelectFareclassScreen extends NamedItem {

   private final int fareclassesCount;

   public SelectFareclassScreen(int fareclassesCount) {
      super("screen_select_fareclass");
      this.fareclassesCount = fareclassesCount;
   }

   public final int getFareclassesCount() {
      return fareclassesCount;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SelectFareclassScreen)) {
         return false;
      } else {
         SelectFareclassScreen that = (SelectFareclassScreen)other;
         // Only counts are compared, because every instance passes the same name to NamedItem.
         return this.fareclassesCount == that.fareclassesCount;
      }
   }

   @Override
   public int hashCode() {
      // Four fareclasses hash to 4, which keeps hashes consistent with equals.
      return this.fareclassesCount;
   }

   @Override
   public String toString() {
      return "ScreenSelectFareclassEvent(fareclassesCount=" + this.fareclassesCount + ")";
   }
}
