/*
 * Runs its Runnable once, on the first dispose; toString shows the disposed flag and the Runnable
 * still held, which is null after disposal.
 */
package app.rx.disposable;

final class RunnableDisposable extends ReferenceDisposable {

  RunnableDisposable(Runnable runnable) {
    super(runnable);
  }

  @Override
  protected void onDispose(Object value) {
    run((Runnable) value);
  }

  protected void run(Runnable runnable) {
    runnable.run();
  }

  @Override
  public String toString() {
    return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
  }
}
