// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Gap (SDK not served): a gap of the given length in pixels.
package com.huawei.hms.maps.model;

public final class Gap extends PatternItem {
  public Gap(float length) {
    super(length);
  }
}
