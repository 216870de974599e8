// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.VisibleRegion (SDK not served): the bounds the camera shows.
package com.huawei.hms.maps.model;

public final class VisibleRegion {
  public final LatLngBounds latLngBounds;

  public VisibleRegion(LatLngBounds latLngBounds) {
    this.latLngBounds = latLngBounds;
  }
}
