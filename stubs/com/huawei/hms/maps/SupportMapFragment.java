// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.SupportMapFragment (SDK not served): the
// fragment showing the map. Without HMS Core no map ever loads, so a ready callback never runs, as
// on a device without HMS Core.
package com.huawei.hms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
  public static SupportMapFragment newInstance() {
    return new SupportMapFragment();
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    // No HMS Core: the map never becomes ready.
  }
}
