// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.BitmapDescriptorFactory (SDK not served): wraps images for markers.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
    return new BitmapDescriptor(bitmap);
  }
}
