/*
 * Copies the value of a FlatFeeItem into a new FlatFeeUiModel without any conversion.
 */
package app.mapper4

import app.model2.FlatFeeItem
import app.ui.model.FlatFeeUiModel

class WrapperMapper2 : Mapper<FlatFeeUiModel, FlatFeeItem> {
    fun toModel(model: FlatFeeItem): FlatFeeUiModel {
        return FlatFeeUiModel(value = model.value)
    }

    fun toDto(model: FlatFeeUiModel): FlatFeeItem {
        throw UnsupportedOperationException()
    }
}
