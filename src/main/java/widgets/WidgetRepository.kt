/*
 * Widget source: a current list fetched on demand, plus a default list that can be built.
 */
package widgets

import io.reactivex.subjects.BehaviorSubject
import widget.model.WidgetItem

/**
 * The home-screen widgets: the list to show and the last list shown.
 */
interface WidgetRepository {

    /**
     * A BehaviorSubject replays its latest list to each new subscriber.
     */
    val cachedWidgets: BehaviorSubject<List<WidgetItem>>

    suspend fun getWidgets(): List<WidgetItem>

    suspend fun buildDefaultWidgets(): List<WidgetItem>
}
