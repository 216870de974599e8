package io.galvito.customer.common.widget.inputviews

import events.ActionSubject

/**
 * Each call returns a new ActionSubject, so callers never share one.
 */
internal object UnitAction : () -> ActionSubject {
  override operator fun invoke(): ActionSubject = ActionSubject.create()
}
