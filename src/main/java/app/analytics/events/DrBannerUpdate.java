/*
 * Event named "view_dr_info_banner" that carries a long lockTime. The equals and hashCode methods
 * compare only that value.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class DrBannerUpdate extends NamedItem {
   private final long lockTime;

   public DrBannerUpdate(long lockTime) {
      super("view_dr_info_banner");
      this.lockTime = lockTime;
   }

   public final long getLockTime() {
      return this.lockTime;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DrBannerUpdate)) {
         return false;
      } else {
         DrBannerUpdate other = (DrBannerUpdate)o;
         return this.lockTime == other.lockTime;
      }
   }

   /**
    * Long.hashCode XORs the high 32 bits into the low ones, so a small lockTime such as 5 hashes
    * to 5.
    */
   public int hashCode() {
      return Long.hashCode(this.lockTime);
   }

   public String toString() {
      return "DisplayDRBannerUpdate(lockTime=" + this.lockTime + ")";
   }
}
