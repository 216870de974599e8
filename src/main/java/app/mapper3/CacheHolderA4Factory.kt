package app.mapper3

/**
 * Builds a new CacheHolderA4 each time this zero-argument function is invoked.
 */
private object CacheHolderA4Factory : Function0<CacheHolderA4> {
  override fun invoke(): CacheHolderA4 {
    return CacheHolderA4()
  }
}
