package app.ui.form

/**
 * One row of the passengers' details form on the domain side: a field (UiFieldItem) or a
 * header/button (SubTitleItem); ModelMapper turns it into the form's BookingModel and back.
 */
interface BookingDomain
