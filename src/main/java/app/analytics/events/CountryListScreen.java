/*
 * NamedItem for the country list screen that carries a country count, and that count alone drives
 * equality, hashing and the string form.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class CountryListScreen extends NamedItem {

   private final int countryCount;

   public CountryListScreen(int countryCount) {
      super("screen_country_list");
      this.countryCount = countryCount;
   }

   public final int getCountryCount() {
      return countryCount;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CountryListScreen)) {
         return false;
      } else {
         CountryListScreen that = (CountryListScreen)other;
         // Only the count is compared, because every instance passes the same name literal to
         // NamedItem.
         return this.countryCount == that.countryCount;
      }
   }

   @Override
   public int hashCode() {
      // A count of 12 hashes to 12.
      return this.countryCount;
   }

   @Override
   public String toString() {
      return "ScreenSupportedCountryEvent(countryCount=" + this.countryCount + ")";
   }
}
