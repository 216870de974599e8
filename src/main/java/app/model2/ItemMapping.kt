/*
 * Hands any selectable item to a mapper and returns the mapper's result.
 */
package app.model2

import app.mapper3.ItemMapper

fun SelectableItem.map(mapper: ItemMapper<SelectableItem, Any>): Any? {
    return mapper.mapFromItem(this)
}
