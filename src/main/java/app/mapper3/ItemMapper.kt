/*
 * mapToItem forwards to toModel, so overriding toModel alone serves both names, and overriding
 * neither makes both throw.
 */
package app.mapper3

/**
 * Maps an item of one layer (A) to its counterpart in the other (B). mapFromItem is the direction
 * every mapper writes; the way back is optional, and a mapper that does not support it throws.
 */
interface ItemMapper<A, B> {

    fun mapFromItem(model: A): B

    fun toModel(model: B): A = throw UnsupportedOperationException()

    fun mapToItem(model: B): A = toModel(model)
}
