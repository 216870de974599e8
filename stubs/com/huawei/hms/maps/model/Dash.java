// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Dash (SDK not served): a dash of the given length in pixels.
package com.huawei.hms.maps.model;

public final class Dash extends PatternItem {
  public Dash(float length) {
    super(length);
  }
}
