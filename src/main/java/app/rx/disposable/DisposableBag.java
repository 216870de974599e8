package app.rx.disposable;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import x6.g_2;

/**
 * Holds disposables that are disposed together. Once the bag is disposed, anything added
 * afterwards is disposed at once instead of being kept.
 */
public final class DisposableBag implements Disposable {

  g_2 resources;
  volatile boolean disposed;

  public boolean add(Disposable disposable) {
    m6.b_2.c(disposable, "disposable is null");
    if (!disposed) {
      synchronized (this) {
        // The check is repeated under the lock so an add racing with dispose cannot store a
        // resource after the bag has been emptied for good.
        if (!disposed) {
          g_2 resources = this.resources;
          if (resources == null) {
            resources = new g_2();
            this.resources = resources;
          }
          resources.a(disposable);
          return true;
        }
      }
    }
    // This is reached only when the bag is already disposed, so the caller's resource is released
    // rather than dropped.
    disposable.dispose();
    return false;
  }

  public void clear() {
    if (disposed) {
      return;
    }
    g_2 toDispose;
    synchronized (this) {
      if (disposed) {
        return;
      }
      // Unlike dispose, clear leaves the bag open for later adds.
      toDispose = resources;
      resources = null;
    }

    // The resources are disposed after the lock is released, so their dispose calls do not run
    // under the bag's monitor.
    disposeResources(toDispose);
  }

  /**
   * Every element is disposed even if earlier ones throw. A single failure goes through x6.d_2.c;
   * several are thrown together as a CompositeException.
   */
  void disposeResources(g_2 resources) {
    if (resources == null) {
      return;
    }
    List<Throwable> errors = null;
    Object[] array = resources.b();
    for (Object o : array) {
      if (o instanceof Disposable) {
        try {
          ((Disposable) o).dispose();
        } catch (Throwable ex) {
          j6.a_2.b(ex);
          if (errors == null) {
            errors = new ArrayList<Throwable>();
          }
          errors.add(ex);
        }
      }
    }
    if (errors != null) {
      if (errors.size() == 1) {
        throw x6.d_2.c(errors.get(0));
      }
      throw new CompositeException(errors);
    }
  }

  @Override
  public void dispose() {
    if (disposed) {
      return;
    }
    g_2 toDispose;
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
