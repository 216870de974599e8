// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.MapsInitializer (SDK not served): prepares
// the Map Kit; without HMS Core it answers SERVICE_MISSING, as the SDK does on such devices.
package com.huawei.hms.maps;

import android.content.Context;
import com.huawei.hms.api.HuaweiApiAvailability;

public final class MapsInitializer {
  private MapsInitializer() {}

  public static int initialize(Context context) {
    return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
  }
}
