/*
 * Thread-safe container of disposables that can be cleared for reuse or disposed for good.
 * Disposable here names the imported io.reactivex type, not the interface of the same name in this
 * package. A volatile flag is checked before the lock and again inside it, and the set is swapped
 * out under the lock so its members are disposed outside it.
 */
package app.rx.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;

public final class DisposableBag implements Disposable {

  /**
   * Created on the first add and set back to null by clear and dispose.
   */
  OpenHashSet<Disposable> resources;
  volatile boolean disposed;

  public boolean add(Disposable disposable) {
    ObjectHelper.requireNonNull(disposable, "disposable is null");
    // Once the bag is disposed, a new disposable is disposed at once and add returns false.
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          OpenHashSet<Disposable> resources = this.resources;
          if (resources == null) {
            resources = new OpenHashSet<Disposable>();
            this.resources = resources;
          }
          resources.add(disposable);
          return true;
        }
      }
    }
    disposable.dispose();
    return false;
  }

  public void clear() {
    if (disposed) {
      return;
    }
    OpenHashSet<Disposable> toDispose;
    synchronized (this) {
      if (disposed) {
        return;
      }
      toDispose = resources;
      // Unlike dispose, clear leaves the disposed flag false, so later adds are still accepted.
      resources = null;
    }

    disposeResources(toDispose);
  }

  /**
   * Every element is disposed even if earlier ones throw. A single failure goes through ExceptionHelper.wrapOrThrow;
   * several are thrown together as a CompositeException.
   */
  void disposeResources(OpenHashSet<Disposable> resources) {
    if (resources == null) {
      return;
    }
    List<Throwable> errors = null;
    Object[] array = resources.keys();
    // The instanceof test also passes over null entries in the key array.
    for (Object o : array) {
      if (o instanceof Disposable) {
        try {
          ((Disposable) o).dispose();
        } catch (Throwable ex) {
          // Fatal errors are rethrown at once; others are collected so the loop can go on to the
          // remaining elements.
          Exceptions.throwIfFatal(ex);
          if (errors == null) {
            errors = new ArrayList<Throwable>();
          }
          errors.add(ex);
        }
      }
    }
    if (errors != null) {
      if (errors.size() == 1) {
        throw ExceptionHelper.wrapOrThrow(errors.get(0));
      }
      throw new CompositeException(errors);
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void dispose() {
    if (disposed) {
      return;
    }
    OpenHashSet<Disposable> toDispose;
    synchronized (this) {
      if (disposed) {
        return;
      }
      disposed = true;
      toDispose = resources;
      resources = null;
    }

    disposeResources(toDispose);
  }
}
