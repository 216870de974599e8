package app.ui.form

import app.model2.SelectableItem

/**
 * Represents the schema for passenger and contact details UI items.
 *
 * This class holds the templates for the fields that need to be rendered for both the main contact
 * and each passenger.
 *
 * @property contactDetailsFieldsTemplate The template for fields in the main contact details section.
 * @property passengerDetailsFieldsTemplate The template for fields in each passenger's details section.
 */
data class PassengerDetailsUiSchemaItem(
    val contactDetailsFieldsTemplate: List<UiFieldItem>,
    val passengerDetailsFieldsTemplate: List<UiFieldItem>,
) : SelectableItem
