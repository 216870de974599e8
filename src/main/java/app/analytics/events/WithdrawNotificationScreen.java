/*
 * Singleton screen event named "screen_withdraw_notification_screen". Its private constructor
 * leaves INSTANCE the only copy.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class WithdrawNotificationScreen extends NamedItem {
   public static final WithdrawNotificationScreen INSTANCE = new WithdrawNotificationScreen();

   private WithdrawNotificationScreen() {
      super("screen_withdraw_notification_screen");
   }
}
