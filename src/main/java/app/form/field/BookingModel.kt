/*
 * Adds a mutable id to UiModel, so a form row can be renumbered in place.
 */
package app.form.field

import app.ui.model.UiModel

/**
 * One row of the passengers' details form: a field (FormField) or a header/button (Subtitle).
 * The id is the row's position key, reassigned when rows are added or removed.
 */
interface BookingModel : UiModel {
    var id: Int
}
