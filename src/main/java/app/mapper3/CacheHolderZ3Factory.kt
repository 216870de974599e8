package app.mapper3

/**
 * Builds a new CacheHolderZ3 each time this zero-argument function is invoked.
 */
private object CacheHolderZ3Factory : Function0<CacheHolderZ3> {
  override fun invoke(): CacheHolderZ3 {
    return CacheHolderZ3()
  }
}
