/*
 * Singleton NamedItem for the scan QR code enable camera screen, created once as INSTANCE.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ScanQrCodeEnableCameraScreen extends NamedItem {

   public static final ScanQrCodeEnableCameraScreen INSTANCE = new ScanQrCodeEnableCameraScreen();

   private ScanQrCodeEnableCameraScreen() {
      super("screen_scan_qr_code_enable_camera");
   }
}
