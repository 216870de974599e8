/*
 * Singleton NamedItem named travel_search_results_loaded, with no type prefix, exposed as
 * INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class TravelSearchResultsLoaded extends NamedItem {

   public static final TravelSearchResultsLoaded INSTANCE = new TravelSearchResultsLoaded();

   private TravelSearchResultsLoaded() {
      super("travel_search_results_loaded");
   }
}
