// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.CameraPosition (SDK not served): the camera's zoom.
package com.huawei.hms.maps.model;

public final class CameraPosition {
  public final float zoom;

  public CameraPosition(float zoom) {
    this.zoom = zoom;
  }
}
