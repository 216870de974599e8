// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.OnMapReadyCallback (SDK not served): told the map once it is ready.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
  void onMapReady(HuaweiMap map);
}
