package app.ext

import androidx.viewbinding.ViewBinding

/** Hide this root view. */
inline fun ViewBinding.hideRoot() {
  // The root view from root is gone, so it takes no layout space, unlike invisibleRoot.
  this.root.gone()
}

/** Make this root view invisible. */
inline fun ViewBinding.invisibleRoot() {
  this.root.invisible()
}

/** Shows this root view. */
inline fun ViewBinding.showRoot() {
  this.root.visible()
}
