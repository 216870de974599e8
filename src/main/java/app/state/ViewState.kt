package app.state

/**
 * Subclasses supply the values through the abstract getters; the constructor fields are not read
 * here.
 */
abstract class ViewState(
    private val status: ViewStatus,
    private val data: Any?,
    private val message: String?
) : ViewState2 {

    abstract fun getStatus(): ViewStatus

    abstract fun getData(): Any?

    abstract fun getMessage(): String?

    enum class ViewStatus {
        // The default state before any request has started.
        IDLE,
        LOADING,
        SUCCESS,
        FAILURE
    }
}
