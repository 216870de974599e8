/*
 * Singleton NamedItem for the scan QR code screen, exposed as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ScanQrCodeScreen extends NamedItem {

   public static final ScanQrCodeScreen INSTANCE = new ScanQrCodeScreen();

   private ScanQrCodeScreen() {
      super("screen_scan_qr_code");
   }
}
