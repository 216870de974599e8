// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.LatLngBounds (SDK not served): two corners.
package com.huawei.hms.maps.model;

public final class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  public LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  /** The middle point; bounds crossing the antimeridian wrap their longitude. */
  public LatLng getCenter() {
    double latitude = (southwest.latitude + northeast.latitude) / 2;
    double west = southwest.longitude;
    double east = northeast.longitude;
    double longitude = west <= east ? (west + east) / 2 : (west + east + 360) / 2;
    if (longitude > 180) {
      longitude -= 360;
    }
    return new LatLng(latitude, longitude);
  }

  /** Grows from the points included; build() needs at least one. */
  public static final class Builder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.NaN;
    private double east = Double.NaN;

    public Builder include(LatLng point) {
      south = Math.min(south, point.latitude);
      north = Math.max(north, point.latitude);
      if (Double.isNaN(west)) {
        west = point.longitude;
        east = point.longitude;
      } else if (!contains(point.longitude)) {
        // Widens toward whichever side adds less longitude.
        if (((west - point.longitude + 360) % 360) < ((point.longitude - east + 360) % 360)) {
          west = point.longitude;
        } else {
          east = point.longitude;
        }
      }
      return this;
    }

    private boolean contains(double longitude) {
      return west <= east ? west <= longitude && longitude <= east : west <= longitude || longitude <= east;
    }

    public LatLngBounds build() {
      if (Double.isNaN(west)) {
        throw new IllegalStateException("no included points");
      }
      return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
  }
}
