/*
 * Steps of a QR scan flow. The serialize method returns "screen_scan_qr_code" for SCAN_QR_CODE and
 * "action_scan_qr_allow_camera" for CAMERA_PERMISSION.
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum QrScanStep {
   SCAN_QR_CODE,
   CAMERA_PERMISSION;

   public String serialize() {
      String result;
      switch(this) {
      case SCAN_QR_CODE:
         result = "screen_scan_qr_code";
         break;
      case CAMERA_PERMISSION:
         result = "action_scan_qr_allow_camera";
         break;
      // Throws only for a constant added without a case.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
