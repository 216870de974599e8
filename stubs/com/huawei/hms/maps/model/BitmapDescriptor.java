// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.BitmapDescriptor (SDK not served): a marker image.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
  final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
