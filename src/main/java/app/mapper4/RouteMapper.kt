/*
 * Converts a trip route between UI and domain forms in both directions. Route points go through
 * the location mapper and the bounds through the bounds mapper. The two optional sections go
 * through the section mapper, with outboundRoute paired with originToPickup and returnRoute paired
 * with dropoffToDestination.
 */
package app.mapper4

import app.model2.RouteItem
import app.ui.model.TripUiModel
import app.ui.model.UiModel

class RouteMapper : Mapper<UiModel, Any> {
    /**
     * convert accepts only a TripUiModel; any other UiModel fails the cast with a
     * ClassCastException.
     */
    override fun convert(model: UiModel): Any = toDomain(model as TripUiModel)

    fun toDomain(model: TripUiModel): RouteItem {
        // A missing section stays null on the other side rather than becoming an empty section.
        val originToPickup = model.outboundRoute?.let { outboundRoute ->
            ServiceLocator.sectionMapper().toDomain(outboundRoute)
        }
        val dropoffToDestination = model.returnRoute?.let { returnRoute ->
            ServiceLocator.sectionMapper().toDomain(returnRoute)
        }
        val route = model.route.map { routePoint ->
            ServiceLocator.locationMapper().toDomain(routePoint)
        }
        val bounds = ServiceLocator.boundsMapper().toDomain(model.bounds)
        // RouteItem receives its arguments by position, so this order of route, origin-to-pickup,
        // dropoff-to-destination and bounds must match its parameters.
        return RouteItem(route, originToPickup, dropoffToDestination, bounds)
    }

    fun toModel(model: RouteItem): TripUiModel {
        val outboundRoute = model.originToPickup?.let { pickupToDropOff ->
            ServiceLocator.sectionMapper().toModel(pickupToDropOff)
        }
        val returnRoute = model.dropoffToDestination?.let { dropOffToDest ->
            ServiceLocator.sectionMapper().toModel(dropOffToDest)
        }
        val route = model.route.map { routePoint ->
            ServiceLocator.locationMapper().toModel(routePoint)
        }
        val bounds = ServiceLocator.boundsMapper().toModel(model.bounds)
        return TripUiModel(
            route = route,
            outboundRoute = outboundRoute,
            returnRoute = returnRoute,
            bounds = bounds
        )
    }
}
