/*
 * Observable base whose asWrapped first swaps a Wrapped instance for a new Wrapper around its
 * source via Wrappers.hookWrapper, then wraps the result in a Transformer passed through
 * Wrappers.hook.
 */
package app.wrap;

import observable.Observable;

import functions.Visitor;

import operators.Transformer;
import operators.Wrapped;
import operators.Wrapper;

import plugins.Wrappers;

public abstract class WrapperBase extends Observable {
  // Replaces a legacy wrapped instance with its current form.
  private WrapperBase resolve() {
    if (this instanceof Wrapped) {
      return Wrappers.hookWrapper(new Wrapper(((Wrapped) this).getSource()));
    }
    return this;
  }

  public Observable asWrapped() {
    return Wrappers.hook(new Transformer(resolve()));
  }

  public abstract void bindTo(Visitor upstreamVisitor);
}
