// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Dot (SDK not served): a dot of a stroke pattern.
package com.huawei.hms.maps.model;

public final class Dot extends PatternItem {
  public Dot() {
    super(null);
  }
}
