package app.mapper3

/**
 * Builds a new CacheHolderW each time this zero-argument function is invoked.
 */
private object CacheHolderWFactory : Function0<CacheHolderW> {
  override fun invoke(): CacheHolderW {
    return CacheHolderW()
  }
}
