/*
 * Translates call-to-action types between the data enum CallToActionItem.CallToActionType and the
 * UI enum CallToActionUiModel.Action. Each constant maps to the constant of the same name in
 * either direction, so toData and toModel are exact inverses. convert forwards to toData.
 */
package app.mapper4

import app.model2.CallToActionItem
import app.ui.model.CallToActionUiModel

class ActionMapper : Mapper<CallToActionItem.CallToActionType, CallToActionUiModel.Action> {

    fun convert(model: CallToActionUiModel.Action): CallToActionItem.CallToActionType = toData(model)

    /**
     * Both when expressions are exhaustive and have no else branch. Adding a constant to either
     * enum therefore stops compilation until a matching branch is added here.
     */
    fun toData(model: CallToActionUiModel.Action): CallToActionItem.CallToActionType =
        when (model) {
            CallToActionUiModel.Action.CONTINUE -> CallToActionItem.CallToActionType.CONTINUE
            CallToActionUiModel.Action.CANCEL -> CallToActionItem.CallToActionType.CANCEL
            CallToActionUiModel.Action.BOOK_ALTERNATE -> CallToActionItem.CallToActionType.BOOK_ALTERNATE
        }

    fun toModel(model: CallToActionItem.CallToActionType): CallToActionUiModel.Action =
        when (model) {
            CallToActionItem.CallToActionType.CONTINUE -> CallToActionUiModel.Action.CONTINUE
            CallToActionItem.CallToActionType.CANCEL -> CallToActionUiModel.Action.CANCEL
            CallToActionItem.CallToActionType.BOOK_ALTERNATE -> CallToActionUiModel.Action.BOOK_ALTERNATE
        }
}
