package app.mapper3

/**
 * Builds a new CacheHolderU1 each time this zero-argument function is invoked.
 */
private object CacheHolderU1Factory : Function0<CacheHolderU1> {
  override fun invoke(): CacheHolderU1 {
    return CacheHolderU1()
  }
}
