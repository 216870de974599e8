// Stand-in for Huawei HMS Location Kit's com.huawei.hms.location.LocationResult (SDK not served): the locations of one update, newest last.
package com.huawei.hms.location;

import android.location.Location;
import java.util.List;

public class LocationResult {
  private final List<Location> locations;

  public LocationResult(List<Location> locations) {
    this.locations = locations;
  }

  public Location getLastLocation() {
    return locations.isEmpty() ? null : locations.get(locations.size() - 1);
  }
}
