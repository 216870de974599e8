/*
 * Converts a single route section between UI and domain forms. Every point goes through the
 * location mapper and the bounds go through the bounds mapper from ServiceLocator, and the points
 * keep their order.
 */
package app.mapper4

import app.model2.RouteItem.Route
import app.ui.model.RouteUiModel
import app.ui.model.UiModel

class SectionMapper : Mapper<UiModel, Any> {
    /**
     * convert accepts only a RouteUiModel; any other UiModel fails the cast with a
     * ClassCastException.
     */
    override fun convert(model: UiModel): Any = toDomain(model as RouteUiModel)

    fun toDomain(model: RouteUiModel): Route {
        val route = model.route.map { routePoint ->
            ServiceLocator.locationMapper().toDomain(routePoint)
        }
        val bounds = ServiceLocator.boundsMapper().toDomain(model.bounds)
        // Route receives its arguments by position, points first and bounds second.
        return Route(route, bounds)
    }

    fun toModel(model: Route): RouteUiModel {
        val route = model.route.map { routePoint ->
            ServiceLocator.locationMapper().toModel(routePoint)
        }
        val bounds = ServiceLocator.boundsMapper().toModel(model.bounds)
        return RouteUiModel(
            route = route,
            bounds = bounds
        )
    }
}
