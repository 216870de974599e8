// Stand-in for Huawei HMS Core's com.huawei.hms.common.ResolvableApiException (SDK not served): an ApiException the user can fix through the system dialog it carries.
package com.huawei.hms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
  private final PendingIntent resolution;

  public ResolvableApiException(int statusCode, String message, PendingIntent resolution) {
    super(statusCode, message);
    this.resolution = resolution;
  }

  public PendingIntent getResolution() {
    return resolution;
  }

  public void startResolutionForResult(Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
  }
}
