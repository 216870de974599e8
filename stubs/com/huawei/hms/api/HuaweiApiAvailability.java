// Stand-in for Huawei HMS Core's com.huawei.hms.api.HuaweiApiAvailability (SDK not served): without
// the SDK no HMS Core is reachable, so it answers SERVICE_MISSING, as the SDK does on such devices.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
  private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

  public static HuaweiApiAvailability getInstance() {
    return INSTANCE;
  }

  public int isHuaweiMobileServicesAvailable(Context context) {
    return ConnectionResult.SERVICE_MISSING;
  }
}
