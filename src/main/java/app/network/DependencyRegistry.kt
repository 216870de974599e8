package app.network

/**
 * Global registry for application-level dependencies.
 *
 * Note: Prefer injecting dependencies via constructors where possible.
 */
object DependencyRegistry {
    /** App-wide dependencies; must be set before first access. */
    lateinit var dependencies: AppDependencies
}
