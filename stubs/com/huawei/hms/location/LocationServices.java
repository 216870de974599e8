// Stand-in for Huawei HMS Location Kit's com.huawei.hms.location.LocationServices (SDK not served): without the SDK no HMS Core
// is reachable, so every call fails with SERVICE_MISSING, as the SDK does on such devices (Play services Tasks stand in for HMS tasks).
package com.huawei.hms.location;

import android.content.Context;
import android.os.Looper;
import java.util.Locale;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

public final class LocationServices {
  private LocationServices() {}

  public static SettingsClient getSettingsClient(Context context) {
    return new SettingsClient();
  }

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new FusedLocationProviderClient();
  }

  public static GeocoderService getGeocoderService(Context context, Locale locale) {
    return new GeocoderService(locale);
  }

  static <T> Task<T> serviceMissing() {
    return Tasks.forException(new ApiException(ConnectionResult.SERVICE_MISSING, "HMS Core missing"));
  }

  public static final class SettingsClient {
    public Task<Void> checkLocationSettings(LocationSettingsRequest request) {
      return serviceMissing();
    }
  }

  public static final class FusedLocationProviderClient {
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
      return serviceMissing();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
      return serviceMissing();
    }
  }
}
