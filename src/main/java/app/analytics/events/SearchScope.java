/*
 * Two search scopes that an exhaustive switch serializes to lowercase labels, with ALL_LINES
 * becoming all_lines; the default branch throws for any uncovered constant.
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum SearchScope {
   SEARCH,
   ALL_LINES;

   public String serialize() {
      String value;
      switch(this) {
         case SEARCH:
            value = "search";
            break;
         case ALL_LINES:
            value = "all_lines";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return value;
   }

}
