package app.mapper3

import app.model2.Coordinates
import app.model2.RouteItem
import io.galvito.cache.models.WayPointsCache

class WayPointsCacheMapper : ItemMapper<RouteItem, WayPointsCache> {

    fun toCache(model: RouteItem): WayPointsCache {
        // Holds the cached form of model.route, point by point and in the same order.
        val pickUpWayPoints = model.route
            .map { ServiceLocator.instance.locationCacheMapper().toLocationCache(it) }
        // A missing leg stays null in the cache entry, and the route-details mapper runs only for
        // legs that are present.
        val routeToPickUpWayPoints = model.originToPickup
            ?.let { ServiceLocator.instance.routeDetailsCacheMapper().toCache(it) }
        val routeToDropOffWayPoints = model.dropoffToDestination
            ?.let { ServiceLocator.instance.routeDetailsCacheMapper().toCache(it) }
        // The bounds mapper's method named toRemote is the one that produces the cache bounds
        // here.
        val mainWayPointsBounds = ServiceLocator.instance.boundsCacheMapper().toRemote(model.bounds)
        return WayPointsCache(
            route = pickUpWayPoints,
            originToPickup = routeToPickUpWayPoints,
            dropoffToDestination = routeToDropOffWayPoints,
            bounds = mainWayPointsBounds
        )
    }

    fun toDomain(model: WayPointsCache): RouteItem {
        // A null cached route becomes an empty list, so the domain route is never null; the legs,
        // in contrast, stay null when they are absent.
        val route: List<Coordinates> = model.route
            ?.let { route ->
                route
                    .map { ServiceLocator.instance.locationCacheMapper().toLocationModel(it) }
            }
            ?: emptyList()

        val originToPickup = model.originToPickup
            ?.let { ServiceLocator.instance.routeDetailsCacheMapper().toModel(it) }

        val dropOffToDestination = model.dropoffToDestination
            ?.let { ServiceLocator.instance.routeDetailsCacheMapper().toModel(it) }

        // The bounds are always mapped, with no null handling, unlike the route and the legs.
        val bounds = ServiceLocator.instance.boundsCacheMapper().toDomain(model.bounds)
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
