// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.PatternItem (SDK not served): one step of a stroke pattern.
package com.huawei.hms.maps.model;

public class PatternItem {
  final Float length;

  PatternItem(Float length) {
    this.length = length;
  }
}
