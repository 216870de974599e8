package app.mapper3

/**
 * Builds a new CacheHolderU0 each time this zero-argument function is invoked.
 */
private object CacheHolderU0Factory : Function0<CacheHolderU0> {
  override fun invoke(): CacheHolderU0 {
    return CacheHolderU0()
  }
}
