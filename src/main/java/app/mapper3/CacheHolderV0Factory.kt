package app.mapper3

/**
 * Builds a new CacheHolderV0 each time this zero-argument function is invoked.
 */
private object CacheHolderV0Factory : Function0<CacheHolderV0> {
  override fun invoke(): CacheHolderV0 {
    return CacheHolderV0()
  }
}
