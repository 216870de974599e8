/*
 * Builds an AddCardFailureUiModel from an AuthTransactionItem. It keeps the raw acqResponseCode
 * and pairs it with the category that the shared error code mapper assigns to that same code.
 */
package app.mapper4

import app.model2.AuthTransactionItem
import app.ui.model.AddCardFailureUiModel
import app.ui.model.UiModel

class BankSettingsMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as AddCardFailureUiModel)
    }

    fun toDomain(model: AddCardFailureUiModel): AuthTransactionItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: AuthTransactionItem): AddCardFailureUiModel {
        val code = model.acqResponseCode
        // The raw code is kept next to its category, so a code the table does not list still
        // reaches the UI model, with category UNKOWN.
        val category = ServiceLocator.ApiMapper.errorCodeMapper().toModel(model.acqResponseCode)
        return AddCardFailureUiModel(code, category)
    }
}
