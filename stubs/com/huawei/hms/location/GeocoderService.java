// Stand-in for Huawei HMS Location Kit's com.huawei.hms.location.GeocoderService (SDK not served):
// without the SDK no HMS Core is reachable, so every lookup fails with SERVICE_MISSING, as the SDK
// does on such devices.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;
import java.util.List;
import java.util.Locale;

public final class GeocoderService {
  private final Locale locale;

  GeocoderService(Locale locale) {
    this.locale = locale;
  }

  public Task<List<HWLocation>> getFromLocation(GetFromLocationRequest request) {
    return Task.forException(new ApiException(ConnectionResult.SERVICE_MISSING, "HMS Core missing"));
  }
}
