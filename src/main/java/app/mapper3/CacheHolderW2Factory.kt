package app.mapper3

/**
 * Builds a new CacheHolderW2 each time this zero-argument function is invoked.
 */
private object CacheHolderW2Factory : Function0<CacheHolderW2> {
  override fun invoke(): CacheHolderW2 {
    return CacheHolderW2()
  }
}
