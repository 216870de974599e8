/*
 * Three events are objects with no data, so one instance serves every send. Only PermissionResult
 * carries data, which tells a denied permission apart from location services being off.
 */
package location

/**
 * Location events between the home screen and its widgets: a widget asks the screen for the
 * permission or for location services; the screen answers with the permission result, and a
 * widget tells the others once the permissions changed.
 */
sealed class LocationEvent {
    object PermissionRequested : LocationEvent()
    object EnableLocationRequested : LocationEvent()
    data class PermissionResult(val permissionGranted: Boolean, val servicesOn: Boolean) : LocationEvent()
    object PermissionsUpdated : LocationEvent()
}
