// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.CircleOptions (SDK not served): a circle to add.
package com.huawei.hms.maps.model;

import java.util.List;

public final class CircleOptions {
  private LatLng center;
  private double radius;
  private int strokeColor;
  private float strokeWidth;
  private List<PatternItem> strokePattern;

  public CircleOptions center(LatLng center) {
    this.center = center;
    return this;
  }

  public CircleOptions radius(double radius) {
    this.radius = radius;
    return this;
  }

  public CircleOptions strokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
    return this;
  }

  public CircleOptions strokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
    return this;
  }

  public CircleOptions strokePattern(List<PatternItem> strokePattern) {
    this.strokePattern = strokePattern;
    return this;
  }
}
