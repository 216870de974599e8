package app.mapper3

/**
 * Builds a new CacheHolderX each time this zero-argument function is invoked.
 */
private object CacheHolderXFactory : Function0<CacheHolderX> {
  override fun invoke(): CacheHolderX {
    return CacheHolderX()
  }
}
