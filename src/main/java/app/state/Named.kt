package app.state

interface Named {
    /**
     * Uses the runtime class, so a subclass reports its own simple name.
     */
    fun name(): String = this::class.java.simpleName
}
