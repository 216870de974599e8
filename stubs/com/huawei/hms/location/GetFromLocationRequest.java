// Stand-in for Huawei HMS Location Kit's com.huawei.hms.location.GetFromLocationRequest (SDK not served): a reverse-geocoding query.
package com.huawei.hms.location;

public final class GetFromLocationRequest {
  private final double latitude;
  private final double longitude;
  private final int maxResults;

  public GetFromLocationRequest(double latitude, double longitude, int maxResults) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.maxResults = maxResults;
  }
}
