/*
 * Wraps a Huawei location-updates request so callers can read its id fields and the priority of
 * its inner LocationRequest, and pairs it with an optional listener set after construction. Both
 * the priority getter and the provider-name getter tolerate a missing inner request instead of
 * failing.
 */
package app.location2;

import locationcallback.ConfirmDeleteAccountResult;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

public class LocationUpdatesRequestHolder {

    /**
     * Null until setListener is called; the constructor never sets it.
     */
    private ConfirmDeleteAccountResult listener;
    private RequestLocationUpdatesRequest request;

    public LocationUpdatesRequestHolder(RequestLocationUpdatesRequest request) {
            this.request = request;
    }

    public String getTid() {
            return request.getTid();
    }

    /**
     * Returns -1 when the wrapped request carries no LocationRequest, so callers must treat -1 as
     * absent rather than as a real priority.
     */
    public int getPriority() {
            LocationRequest r = request.getLocationRequest();

            if (r == null) {
                    return -1;
            }

            return r.getPriority();
    }

    /**
     * Maps the priority to a provider label; an absent LocationRequest, or a priority that matches
     * no case, yields an empty string.
     */
    public String getProviderName() {
            LocationRequest request = this.request.getLocationRequest();

            if (request == null) {
                    return "";
            }

            switch (request.getPriority()) {
                case LocationRequest.PRIORITY_HIGH_ACCURACY:
                        return "fused";

                case LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY:
                case LocationRequest.PRIORITY_LOW_POWER:
                case 300:
                        return "network";

                case 200:
                        return "gps";

                case LocationRequest.PRIORITY_NO_POWER:
                        return "passive";
            }

            return "";
    }

    public LocationRequest getLocationRequest() {
            return request.getLocationRequest();
    }

    public String getUuid() {
            return request.getUuid();
    }

    public RequestLocationUpdatesRequest getRequest() {
            return request;
    }

    public ConfirmDeleteAccountResult getListener() {
            return listener;
    }

    public void setListener(ConfirmDeleteAccountResult listener) {
            this.listener = listener;
    }
}
