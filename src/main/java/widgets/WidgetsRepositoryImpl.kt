/*
 * Supplies a fixed list of seven widgets and a BehaviorSubject of widget lists held in a
 * preference store under one key. getWidgets returns buildDefaultWidgets' list unchanged.
 * cachedWidgets is a delegated property, so every read and write goes through the store.
 */
package widgets

import app.cache.PreferenceStore
import app.cache.PreferenceStoreInstance
import io.reactivex.subjects.BehaviorSubject
import io.galvito.remote.api.ApiServiceInteractor
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import widget.model.AllLinesWidgetItem
import widget.model.EventsWidgetItem
import widget.model.SearchWidgetItem
import widget.model.ServiceLauncherWidgetItem
import widget.model.CalsaRenWidgetItem
import widget.model.ObleVioWidgetItem
import widget.model.TravelExplorerWidgetItem
import widget.model.WidgetItem
import widget.model.WidgetType

internal class WidgetsRepositoryImpl(private val apiServiceInteractor : ApiServiceInteractor) : WidgetRepository {

    /**
     * The delegate's init runs loadOrCreate, so the store is read, or seeded, as soon as this
     * repository is constructed.
     */
    override val cachedWidgets : BehaviorSubject<List<WidgetItem>> by CachedWidgetsDelegate(
        PreferenceStoreInstance, "WidgetsRepositoryImpl.cachedWidgets", BehaviorSubject.create()
    )

    override suspend fun getWidgets(): List<WidgetItem> {
        return buildDefaultWidgets()
    }

    override suspend fun buildDefaultWidgets(): List<WidgetItem> {
        return listOf(
            WidgetItem(WidgetType.SEARCH, SearchWidgetItem()),
            WidgetItem(WidgetType.SMART_SUGGESTIONS, CalsaRenWidgetItem),
            WidgetItem(WidgetType.STUDENT_TRACKING, ObleVioWidgetItem),
            WidgetItem(WidgetType.SERVICE_LAUNCHER, ServiceLauncherWidgetItem()),
            WidgetItem(WidgetType.TRAVEL_EXPLORER, TravelExplorerWidgetItem),
            WidgetItem(WidgetType.ALL_LINES, AllLinesWidgetItem),
            WidgetItem(WidgetType.EVENTS, EventsWidgetItem)
        )
    }

    /**
     * Property delegate keeping the subject in the PreferenceStore under key. defaultValue is the
     * single instance used whenever the cache holds nothing usable.
     */
    private class CachedWidgetsDelegate(
        val store: PreferenceStore,
        val key: String,
        val defaultValue: BehaviorSubject<List<WidgetItem>>
    ) : ReadWriteProperty<Any?, BehaviorSubject<List<WidgetItem>>> {

        init {
            loadOrCreate()
        }

        // Falls back to the default (and stores it) when nothing of the right type is cached
        @Suppress("UNCHECKED_CAST")
        fun loadOrCreate(): BehaviorSubject<List<WidgetItem>> {
            // runCatching turns an exception from store.all() into null. A missing key or a
            // non-BehaviorSubject value also gives null, and then defaultValue is stored and
            // returned. The list type argument is not checked at runtime.
            return runCatching {
                store.all()[key] as? BehaviorSubject<List<WidgetItem>>
            }.getOrNull() ?: defaultValue.also { store.put(key, it) }
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): BehaviorSubject<List<WidgetItem>> {
            return loadOrCreate()
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: BehaviorSubject<List<WidgetItem>>) {
            // Replaces whatever is stored under the key, with no type check.
            store.put(key, value)
        }
    }

}
