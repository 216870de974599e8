// Stand-in for Huawei HMS Location Kit's com.huawei.hms.location.HWLocation (SDK not served): one reverse-geocoded address.
package com.huawei.hms.location;

public class HWLocation {
  private final String street;
  private final String featureName;

  public HWLocation(String street, String featureName) {
    this.street = street;
    this.featureName = featureName;
  }

  public String getStreet() {
    return street;
  }

  public String getFeatureName() {
    return featureName;
  }
}
