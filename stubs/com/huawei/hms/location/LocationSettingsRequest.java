// Stand-in for Huawei HMS Location Kit's com.huawei.hms.location.LocationSettingsRequest (SDK not served): the requests whose settings are checked.
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {
  private final List<LocationRequest> requests;
  private final boolean alwaysShow;

  private LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow) {
    this.requests = requests;
    this.alwaysShow = alwaysShow;
  }

  public static final class Builder {
    private final List<LocationRequest> requests = new ArrayList<>();
    private boolean alwaysShow;

    public Builder addLocationRequest(LocationRequest request) {
      requests.add(request);
      return this;
    }

    public Builder setAlwaysShow(boolean alwaysShow) {
      this.alwaysShow = alwaysShow;
      return this;
    }

    public LocationSettingsRequest build() {
      return new LocationSettingsRequest(new ArrayList<>(requests), alwaysShow);
    }
  }
}
