/*
 * Holds a phone string that may be null, with data-class equality.
 */
package app.ui.model

data class FormattedPhoneWrapper(val phone: String?)
