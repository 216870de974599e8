// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.CameraUpdate (SDK not served): where a camera move goes.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdate {
  final LatLng target;
  final Float zoom;
  final LatLngBounds bounds;
  final int padding;

  CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
    this.target = target;
    this.zoom = zoom;
    this.bounds = bounds;
    this.padding = padding;
  }
}
