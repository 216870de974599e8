/*
 * A single hook that receives the camera-permissions activity once its result arrives.
 */
package app.camera;

import io.galvito.customer.features.booking.onspot.CameraPermissionsActivity;

public interface CameraPermissionCallback {

    void onCameraPermissionResult(CameraPermissionsActivity cameraPermissionsActivity);
    
}
