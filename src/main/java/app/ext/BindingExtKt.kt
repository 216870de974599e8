package app.ext

import a0.a_2

/** Hide this root view. */
inline fun a_2.hideRoot() {
  // The root view from a() is gone, so it takes no layout space, unlike invisibleRoot.
  this.a().gone()
}

/** Make this root view invisible. */
inline fun a_2.invisibleRoot() {
  this.a().invisible()
}

/** Shows this root view. */
inline fun a_2.showRoot() {
  this.a().visible()
}
