/*
 * Supplies a new RxJava PublishSubject of Unit on every invocation.
 */
package io.galvito.customer.common.widget.inputviews

import io.reactivex.subjects.PublishSubject as ActionSubject

internal object UnitAction : () -> ActionSubject<Unit> {
  override operator fun invoke(): ActionSubject<Unit> = ActionSubject.create()
}
