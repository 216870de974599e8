/*
 * Pairs a BookingModel component that needs updating with a flag recording whether a user action
 * triggered that update, and exposes both through getters.
 */
package app.form.field

import app.ui.model.UiModel

data class PassengerDetailsFieldUpdate(private val uiComponentToUpdate: BookingModel, private val triggeredByUser: Boolean): UiModel {

    fun isTriggeredByUser(): Boolean {
        return triggeredByUser
    }

    fun getComponent(): BookingModel {
        return uiComponentToUpdate
    }

    override fun toString(): String {
        return "PassengerDetailsUiFieldUpdate(uiComponentToUpdate=$uiComponentToUpdate, triggeredByUser=$triggeredByUser)"
    }
}
