// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.UiSettings (SDK not served): the map's controls and gestures.
package com.huawei.hms.maps;

public abstract class UiSettings {
  public abstract boolean isMyLocationButtonEnabled();

  public abstract void setMyLocationButtonEnabled(boolean enabled);

  public abstract void setScrollGesturesEnabled(boolean enabled);

  public abstract void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled);

  public abstract void setZoomGesturesEnabled(boolean enabled);
}
