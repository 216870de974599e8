/*
 * Raw map style ids from R, one for day and one for night, with camelCase field names over
 * snake_case resource names.
 */
package app.resources;

import io.galvito.customer.R;

/** Map style ids (raw resources) the code reads by these names, from the app's R. */
public final class MapStyleResources {

    private MapStyleResources() {
    }

    public static final int mapStyle = R.raw.map_style;
    public static final int mapStyleNight = R.raw.map_style_night;
}
