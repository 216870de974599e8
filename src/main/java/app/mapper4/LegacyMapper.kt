/*
 * Declares a Mapper between AbstractOptionUiModel and AbstractOption with only a toDto method.
 */
package app.mapper4

import app.model2.AbstractOption
import ui.AbstractOptionUiModel

class LegacyMapper : Mapper<AbstractOptionUiModel, AbstractOption>{
    fun toDto(model: AbstractOptionUiModel): AbstractOption {
        throw UnsupportedOperationException()
    }

}
