/*
 * Static factories for Disposable; fromRunnable wraps a Runnable that runs on the first dispose.
 */
package app.rx.disposable;

public abstract class Disposables {

  public static Disposable disposed() {
    return l6.c_2.INSTANCE;
  }

  public static Disposable empty() {
    return fromRunnable(m6.a_2.b);
  }

  public static Disposable fromRunnable(Runnable run) {
    m6.b_2.c(run, "run is null");
    return new RunnableDisposable(run);
  }
}
