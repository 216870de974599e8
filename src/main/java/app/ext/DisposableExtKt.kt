package app.ext

import i6.a_2
import i6.b_2

/**
 * Adds this disposable to the provided composite disposable.
 *
 * @param compositeDisposable the composite disposable the provided disposable is added to.
 * @return the disposable provided.
 */
fun b_2.addTo(compositeDisposable: a_2): b_2 {
  compositeDisposable.a(this)
  // Returning the receiver lets a subscription be created and registered in one expression.
  return this
}
