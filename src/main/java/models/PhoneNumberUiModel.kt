package models

/** The phone number a step carries on, as the older auth steps name it: the app's UI phone number. */
typealias PhoneNumberUiModel = app.ui.model.PhoneNumber
