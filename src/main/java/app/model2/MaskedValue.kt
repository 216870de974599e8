package app.model2

/**
 * Wrapper that makes sure the value is not exposed in toString() call.
 * Can be used when the value shouldn't be exposed to logs. Printed out as ********.
 */
data class MaskedValue<T>(
    val value: T
) {
    /**
     * The data class toString would print value, so this override keeps it out of logs.
     */
    override fun toString(): String {
        return MASKED_VALUE
    }

    companion object {
        private const val MASKED_VALUE = "********"
    }
}
