package app.state

interface Named {
    /**
     * Uses the runtime class, so a subclass reports its own simple name.
     */
    fun name(): String = this::class.java.simpleName

    object ClassNames {
        /** The simple name of [named]'s runtime class, e.g. "InitializeLaunchScreenIntent". */
        fun simpleNameOf(named: Named): String = named::class.java.simpleName
    }
}
