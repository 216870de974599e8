/*
 * Declares a mapper contract whose every method throws by default, so an implementer overrides
 * only the directions it needs.
 */
package app.mapper4

import app.ui.model.UiModel

/**
 * A mapper between a UI model (M) and its counterpart (D) of the layer below. map is the untyped
 * entry UiModel.map calls; a mapper writes it or its older name convert, and one that writes
 * neither cannot be driven from a bare UiModel and throws.
 */
interface Mapper<M, D> {

    fun map(model: UiModel): Any = convert(model)

    fun convert(model: UiModel): Any = throw UnsupportedOperationException()

    /**
     * The typed direction; like convert, it fails unless overridden.
     */
    fun toDomainModel(model: M): D = throw UnsupportedOperationException()
}
