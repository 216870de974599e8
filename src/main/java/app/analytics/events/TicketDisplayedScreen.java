/*
 * Singleton NamedItem for the ticket displayed screen, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class TicketDisplayedScreen extends NamedItem {

   public static final TicketDisplayedScreen INSTANCE = new TicketDisplayedScreen();

   private TicketDisplayedScreen() {
      super("screen_ticket_displayed");
   }
}
