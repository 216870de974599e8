package app.mapper3

/**
 * Builds a new CacheHolderV2 each time this zero-argument function is invoked.
 */
private object CacheHolderV2Factory : Function0<CacheHolderV2> {
  override fun invoke(): CacheHolderV2 {
    return CacheHolderV2()
  }
}
