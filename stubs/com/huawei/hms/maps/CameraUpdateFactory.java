// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.CameraUpdateFactory (SDK not served): builds camera moves.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(latLng, null, null, 0);
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom, null, 0);
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return new CameraUpdate(null, null, bounds, padding);
  }
}
