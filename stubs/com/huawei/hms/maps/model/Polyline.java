// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Polyline (SDK not served): a line on the map.
package com.huawei.hms.maps.model;

import java.util.List;

public abstract class Polyline {
  public abstract List<LatLng> getPoints();

  public abstract void setPoints(List<LatLng> points);
}
