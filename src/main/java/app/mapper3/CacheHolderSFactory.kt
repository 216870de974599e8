package app.mapper3

/**
 * Builds a new CacheHolderS each time this zero-argument function is invoked.
 */
private object CacheHolderSFactory : Function0<CacheHolderS> {
  override fun invoke(): CacheHolderS {
    return CacheHolderS()
  }
}
