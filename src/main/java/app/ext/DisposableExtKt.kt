package app.ext

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Adds this disposable to the provided composite disposable.
 *
 * @param compositeDisposable the composite disposable the provided disposable is added to.
 * @return the disposable provided.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
  compositeDisposable.add(this)
  // Returning the receiver lets a subscription be created and registered in one expression.
  return this
}
