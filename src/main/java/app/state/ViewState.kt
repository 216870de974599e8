package app.state

/**
 * Subclasses (data classes) override the three values with their own constructor properties.
 */
abstract class ViewState<T>(
    open val status: ViewStatus,
    open val payload: T?,
    open val errorMessage: String?
) : ViewState2 {

    enum class ViewStatus {
        // The default state before any request has started.
        IDLE,
        LOADING,
        SUCCESS,
        FAILURE
    }
}
