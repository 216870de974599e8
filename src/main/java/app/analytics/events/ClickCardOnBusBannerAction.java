/*
 * Singleton NamedItem for the bus banner card click action; INSTANCE is the only object this class
 * creates.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ClickCardOnBusBannerAction extends NamedItem {

   public static final ClickCardOnBusBannerAction INSTANCE = new ClickCardOnBusBannerAction();

   private ClickCardOnBusBannerAction() {
      super("action_click_card_on_bus_banner");
   }
}
