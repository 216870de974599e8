// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Marker (SDK not served): a marker on the map.
package com.huawei.hms.maps.model;

public abstract class Marker {
  public abstract LatLng getPosition();

  public abstract void setPosition(LatLng position);

  public abstract void setIcon(BitmapDescriptor icon);

  public abstract void remove();

  public abstract void setMarkerAnchor(float u, float v);

  public abstract float getRotation();

  public abstract void setRotation(float rotation);

  public abstract boolean isVisible();

  public abstract void setVisible(boolean visible);

  public abstract void showInfoWindow();
}
