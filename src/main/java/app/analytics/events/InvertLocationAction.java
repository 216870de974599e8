/*
 * Singleton NamedItem for the invert location action, shared as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class InvertLocationAction extends NamedItem {

   public static final InvertLocationAction INSTANCE = new InvertLocationAction();

   private InvertLocationAction() {
      super("action_invert_location");
   }
}
