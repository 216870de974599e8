/*
 * Captures the location state, sent as "status_grant_location_access": whether permission is
 * granted, whether device location services are on, and a third flag for both together. The third
 * flag is stored exactly as passed rather than computed from the other two, so the caller decides
 * its value. Equality, hashing and the text form all use the three flags in the same order.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class LocationAccessStatus extends NamedItem {

    private final boolean locationPermissionGranted;

    private final boolean locationServicesOn;

    /**
     * Taken from the caller unchecked, so it can disagree with the two flags above.
     */
    private final boolean locationPermissionAndServicesOn;

    public LocationAccessStatus(boolean locationPermissionGranted, boolean locationServicesOn, boolean locationPermissionAndServicesOn) {
        super("status_grant_location_access");
        this.locationPermissionGranted = locationPermissionGranted;
        this.locationServicesOn = locationServicesOn;
        this.locationPermissionAndServicesOn = locationPermissionAndServicesOn;
    }

    public final boolean isLocationPermissionAndServicesOn() {
        return this.locationPermissionAndServicesOn;
    }

    public final boolean isLocationPermissionGranted() {
        return this.locationPermissionGranted;
    }

    public final boolean isLocationServicesOn() {
        return this.locationServicesOn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LocationAccessStatus) {
            LocationAccessStatus other = (LocationAccessStatus) obj;
            if (this.locationPermissionGranted == other.locationPermissionGranted) {
                if (this.locationServicesOn == other.locationServicesOn) {
                    if (this.locationPermissionAndServicesOn == other.locationPermissionAndServicesOn) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Turns each flag into 1 or 0 and combines them with multiplier 31. The third flag's term
        // starts at 1 and is cleared when that flag is false. For permission granted, services off
        // and combined off, the steps are 1*31 = 31, 31+0 = 31, 31*31 = 961, and 961+0 = 961. With
        // all three flags true the result is 993.
        int result = 1;
        int i = (this.locationPermissionGranted ? 1 : 0) * 31;
        int result2 = i + (this.locationServicesOn ? 1 : 0);
        int result3 = result2 * 31;
        if (!this.locationPermissionAndServicesOn) {
            result = 0;
        }
        return result3 + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StatusGrantLocationAccess(locationPermissionGranted=");
        sb.append(this.locationPermissionGranted);
        sb.append(", locationServicesOn=");
        sb.append(this.locationServicesOn);
        sb.append(", locationPermissionAndServicesOn=");
        sb.append(this.locationPermissionAndServicesOn);
        sb.append(")");
        return sb.toString();
    }
}
