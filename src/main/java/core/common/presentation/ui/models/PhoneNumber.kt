package core.common.presentation.ui.models

/** The phone number a step carries on, as the email step names it: the app's UI phone number. */
typealias PhoneNumber = app.ui.model.PhoneNumber
