// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.MarkerOptions (SDK not served): a marker to add.
package com.huawei.hms.maps.model;

public final class MarkerOptions {
  private LatLng position;
  private BitmapDescriptor icon;
  private float zIndex;
  private float anchorU = 0.5f;
  private float anchorV = 1f;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions zIndex(float zIndex) {
    this.zIndex = zIndex;
    return this;
  }

  public MarkerOptions anchorMarker(float u, float v) {
    this.anchorU = u;
    this.anchorV = v;
    return this;
  }
}
