/*
 * Converts a Route between domain and cache forms. Each location point goes through
 * locationCacheMapper, in order, and the bounds go through boundsCacheMapper. mapFromItem stores a
 * selected Route in cache form.
 */
package app.mapper3

import app.model2.RouteItem.Route
import app.model2.SelectableItem
import io.galvito.cache.models.RouteDetailsCache

class RouteDetailsCacheMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: Route): RouteDetailsCache {
        val locations = model.route.map { ServiceLocator.instance.locationCacheMapper().toLocationCache(it) }
        val bounds = ServiceLocator.instance.boundsCacheMapper().toRemote(model.bounds)
        return RouteDetailsCache(locations, bounds)
    }

    fun toModel(cache: RouteDetailsCache): Route {
        val route = cache.route?.map { ServiceLocator.instance.locationCacheMapper().toLocationModel(it) } ?: emptyList()
        val bounds = ServiceLocator.instance.boundsCacheMapper().toDomain(cache.bounds)
        return Route(route, bounds)
    }

    override fun mapFromItem(item: SelectableItem): Any = toCache(item as Route)
}
