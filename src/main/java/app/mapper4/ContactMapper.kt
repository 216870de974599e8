/*
 * Converts selection options between SelectOption and SelectOptionUiModel, copying identifier and
 * name key unchanged.
 */
package app.mapper4

import app.model2.SelectOption
import app.ui.model.SelectOptionUiModel

class ContactMapper : Mapper<SelectOptionUiModel, SelectOption> {
    fun toModel(model: SelectOption): SelectOptionUiModel {
        return SelectOptionUiModel(
            displayedNameKey = model.displayedNameKey,
            identifier = model.identifier,
            checked = model.isChecked,
        )
    }

    fun toDto(model: SelectOptionUiModel): SelectOption {
        // The flag comes back from isSelected() on the UI model, while toModel filled it through
        // the checked parameter.
        return SelectOption(
            identifier = model.identifier,
            displayedNameKey = model.displayedNameKey,
            isChecked = model.isSelected(),
        )
    }
}
