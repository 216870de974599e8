/*
 * Three values, with UNKNOWN available for a channel that is neither text nor email.
 */
package app.ui.model

/**
 * Channel of a contact field.
 */
enum class ContactType : UiModel {
    TEXT, EMAIL, UNKNOWN
}
