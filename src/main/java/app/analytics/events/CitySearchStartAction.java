/*
 * Singleton NamedItem carrying the city search start action name; all callers share INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class CitySearchStartAction extends NamedItem {

   public static final CitySearchStartAction INSTANCE = new CitySearchStartAction();

   private CitySearchStartAction() {
      super("action_city_search_start");
   }
}
