/*
 * Entry points into explore, each serialized to lowercase text. For example,
 * PRIVATE_BUS_EXPLORE_DEEPLINK becomes "private_bus_explore_deep_link", with "deep_link" split
 * into two words.
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum ExploreEntryPoint {
   EXPLORE_HOME,
   EXPLORE_MORE,
   PRIVATE_BUS_EXPLORE_DEEPLINK;

   public String serialize() {
      String result;
      switch(this) {
      case EXPLORE_HOME:
         result = "explore_home";
         break;
      case EXPLORE_MORE:
         result = "explore_more";
         break;
      case PRIVATE_BUS_EXPLORE_DEEPLINK:
         result = "private_bus_explore_deep_link";
         break;
      // Reached only if a constant is added without a case, and then throws
      // NoWhenBranchMatchedException.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
