/*
 * Holds a non-null value; the first dispose atomically swaps it for null and passes it to
 * onDispose, so onDispose runs at most once, and a null reference means disposed.
 */
package app.rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable extends AtomicReference implements Disposable {

  ReferenceDisposable(Object value) {
    super(io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, "value is null"));
  }

  public final boolean isDisposed() {
    return get() == null;
  }

  @Override
  public final void dispose() {
    if (get() != null) {
      Object value = getAndSet(null);
      if (value != null) {
        onDispose(value);
      }
    }
  }

  protected abstract void onDispose(Object value);
}
