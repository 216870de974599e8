/*
 * Wraps a value of any type so that toString prints asterisks instead of it.
 */
package io.galvito.cache.models

data class SensitiveDataCache<V>(
  val data: V
) {
  override fun toString() = "********"
}
