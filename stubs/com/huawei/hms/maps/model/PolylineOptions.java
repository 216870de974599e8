// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.PolylineOptions (SDK not served): a line to add.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  private final List<LatLng> points = new ArrayList<>();
  private float width = 10f;
  private int color = 0xff000000;
  private float zIndex;
  private boolean visible = true;
  private boolean geodesic;
  private boolean clickable;
  private Cap startCap = new Cap();
  private Cap endCap = new Cap();
  private int jointType = JointType.DEFAULT;
  private List<PatternItem> pattern;

  public PolylineOptions add(LatLng point) {
    points.add(point);
    return this;
  }

  public PolylineOptions width(float width) {
    this.width = width;
    return this;
  }

  public float getWidth() {
    return width;
  }

  public PolylineOptions color(int color) {
    this.color = color;
    return this;
  }

  public int getColor() {
    return color;
  }

  public PolylineOptions zIndex(float zIndex) {
    this.zIndex = zIndex;
    return this;
  }

  public float getZIndex() {
    return zIndex;
  }

  public PolylineOptions visible(boolean visible) {
    this.visible = visible;
    return this;
  }

  public boolean isVisible() {
    return visible;
  }

  public PolylineOptions geodesic(boolean geodesic) {
    this.geodesic = geodesic;
    return this;
  }

  public boolean isGeodesic() {
    return geodesic;
  }

  public PolylineOptions clickable(boolean clickable) {
    this.clickable = clickable;
    return this;
  }

  public boolean isClickable() {
    return clickable;
  }

  public PolylineOptions startCap(Cap startCap) {
    this.startCap = startCap;
    return this;
  }

  public Cap getStartCap() {
    return startCap;
  }

  public PolylineOptions endCap(Cap endCap) {
    this.endCap = endCap;
    return this;
  }

  public Cap getEndCap() {
    return endCap;
  }

  public PolylineOptions jointType(int jointType) {
    this.jointType = jointType;
    return this;
  }

  public int getJointType() {
    return jointType;
  }

  public PolylineOptions pattern(List<PatternItem> pattern) {
    this.pattern = pattern;
    return this;
  }

  public List<PatternItem> getPattern() {
    return pattern;
  }
}
