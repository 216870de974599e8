/*
 * Abstracts a drawn map line behind one mutable point list.
 */
package app.maps.polyline

import app.geo.LatLngPoint

/**
 * A line on the map, whichever map SDK drew it; setting the points replaces the whole path.
 */
interface MapPolyline {
    var points: List<LatLngPoint>
}
