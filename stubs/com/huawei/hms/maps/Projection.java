// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.Projection (SDK not served): converts between map points and screen pixels.
package com.huawei.hms.maps;

import android.graphics.Point;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.VisibleRegion;

public abstract class Projection {
  public abstract VisibleRegion getVisibleRegion();

  public abstract LatLng fromScreenLocation(Point point);

  public abstract Point toScreenLocation(LatLng location);
}
