package app.mapper3

import app.model2.Coordinates
import app.model2.RouteItem
import io.galvito.cache.models.WayPointsCache

/**
 * Converts routes both ways between the domain RouteItem and its cached form.
 */
class WayPointsCacheMapper : ItemMapper<RouteItem, WayPointsCache> {

    /**
     * The two side legs are nullable and stay null when they are absent. The main route and bounds
     * are always written.
     */
    fun toCache(model: RouteItem): WayPointsCache {
        val pickUpWayPoints = model.route
            .map { mapperLocator.locationCacheMapper().toCache(it) }
        val routeToPickUpWayPoints = model.originToPickup
            ?.let { mapperLocator.routeDetailsCacheMapper().toCache(it) }
        val routeToDropOffWayPoints = model.dropoffToDestination
            ?.let { mapperLocator.routeDetailsCacheMapper().toCache(it) }
        val mainWayPointsBounds = mapperLocator.boundsCacheMapper().toCache(model.bounds)
        return WayPointsCache(
            route = pickUpWayPoints,
            originToPickup = routeToPickUpWayPoints,
            dropoffToDestination = routeToDropOffWayPoints,
            bounds = mainWayPointsBounds
        )
    }

    /**
     * A cached route may be null, for example in older cache entries. It then becomes an empty
     * list, so RouteItem.route is never null.
     */
    fun toDomain(model: WayPointsCache): RouteItem {
        val route: List<Coordinates> = model.route
            ?.let { route ->
                route
                    .map { mapperLocator.locationCacheMapper().toDomain(it) }
            }
            ?: emptyList()

        val originToPickup = model.originToPickup
            ?.let { mapperLocator.routeDetailsCacheMapper().toDomain(it) }

        val dropOffToDestination = model.dropoffToDestination
            ?.let { mapperLocator.routeDetailsCacheMapper().toDomain(it) }

        // Bounds have no null fallback, so the cache must always hold them.
        val bounds = mapperLocator.boundsCacheMapper().toDomain(model.bounds)
        return RouteItem(
            route = route,
            originToPickup = originToPickup,
            dropoffToDestination = dropOffToDestination,
            bounds = bounds
        )
    }

    override fun mapFromItem(item: RouteItem): WayPointsCache {
        return toCache(item)
    }
}
