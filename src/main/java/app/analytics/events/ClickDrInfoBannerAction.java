/*
 * Singleton NamedItem whose event name is the dr info banner click string, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ClickDrInfoBannerAction extends NamedItem {

   public static final ClickDrInfoBannerAction INSTANCE = new ClickDrInfoBannerAction();

   private ClickDrInfoBannerAction() {
      super("action_click_dr_info_banner");
   }
}
