/*
 * Models a UI error outcome: either none, or details with an optional title, message and code.
 */
package app.payment2

/**
 * NoError is a singleton that equals only itself, while GenericError, a data class, compares
 * title, message and errorCode.
 */
sealed class UiError {

    // region NoError
    object NoError : UiError()
    // endregion

    // region ErrorDetails
    sealed class ErrorDetails(
        open val title: String?,
        open val message: String?,
        open val errorCode: String?
    ) : UiError() {

        // region GenericError
        data class GenericError(
            override val title: String?,
            override val message: String?,
            override val errorCode: String?
        ) : ErrorDetails(title, message, errorCode)
        // endregion
    }
    // endregion
}
