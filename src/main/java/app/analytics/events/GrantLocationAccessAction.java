/*
 * Singleton NamedItem for the grant location access action; only INSTANCE is ever created.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class GrantLocationAccessAction extends NamedItem {

   public static final GrantLocationAccessAction INSTANCE = new GrantLocationAccessAction();

   private GrantLocationAccessAction() {
      super("action_grant_location_access");
   }
}
