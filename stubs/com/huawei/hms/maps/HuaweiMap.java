// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.HuaweiMap (SDK not served): the map a
// SupportMapFragment hands out once ready; without HMS Core none is ever handed out.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

public abstract class HuaweiMap {
  public abstract Marker addMarker(MarkerOptions options);

  public abstract Circle addCircle(CircleOptions options);

  public abstract Polyline addPolyline(PolylineOptions options);

  public abstract void setOnMarkerClickListener(OnMarkerClickListener listener);

  public abstract boolean isMyLocationEnabled();

  public abstract void setMyLocationEnabled(boolean enabled);

  public abstract UiSettings getUiSettings();

  public abstract Projection getProjection();

  public abstract CameraPosition getCameraPosition();

  public abstract float getMaxZoomLevel();

  public abstract void moveCamera(CameraUpdate update);

  public abstract void animateCamera(CameraUpdate update);

  public abstract void animateCamera(CameraUpdate update, CancelableCallback callback);

  public abstract void setOnMapLoadedCallback(OnMapLoadedCallback callback);

  public abstract void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener);

  public abstract void setOnCameraMoveListener(OnCameraMoveListener listener);

  public abstract void setOnCameraIdleListener(OnCameraIdleListener listener);

  public abstract void setPadding(int left, int top, int right, int bottom);

  public abstract void setMapStyle(MapStyleOptions style);

  public abstract void clear();

  public interface CancelableCallback {
    void onFinish();

    void onCancel();
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnMapLoadedCallback {
    void onMapLoaded();
  }

  public interface OnCameraMoveStartedListener {
    void onCameraMoveStarted(int reason);
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }
}
