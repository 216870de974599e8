/*
 * Contract for objects that release what they hold when dispose is called.
 */
package app.rx.disposable;

public interface Disposable {

  void dispose();
}
