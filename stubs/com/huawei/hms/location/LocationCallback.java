// Stand-in for Huawei HMS Location Kit's com.huawei.hms.location.LocationCallback (SDK not served): receives location updates.
package com.huawei.hms.location;

public abstract class LocationCallback {
  public abstract void onLocationResult(LocationResult result);
}
