/*
 * Singleton NamedItem named retail_search_results_loaded, with no type prefix, exposed as
 * INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class RetailSearchResultsLoaded extends NamedItem {

   public static final RetailSearchResultsLoaded INSTANCE = new RetailSearchResultsLoaded();

   private RetailSearchResultsLoaded() {
      super("retail_search_results_loaded");
   }
}
