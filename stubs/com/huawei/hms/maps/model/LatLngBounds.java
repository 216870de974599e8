// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.LatLngBounds (SDK not served): two corners.
package com.huawei.hms.maps.model;

public final class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  public LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }
}
