/*
 * A base activity for screens built with view bindings that draw edge to edge. It turns off
 * fitting the decor to the system windows and pads a chosen root view by the system-bar insets,
 * with per-side hooks to skip any side. Because its layout id is -1, BaseActivity skips its own
 * layout and intents subscription, and this class does both once the binding exists.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.util3.asReceiverAlias

abstract class BindingActivity : BaseActivity() {

  protected open lateinit var binding: ViewBinding

  protected abstract fun createBinding(): ViewBinding

  /**
   * The view that gets the inset padding. Subclasses can override it to pad a view other than the
   * binding root.
   */
  protected open fun getRootView2(): View {
    return binding.root
  }

  protected open fun shouldPadLeft(): Boolean = true

  protected open fun shouldPadTop(): Boolean = true

  protected open fun shouldPadRight(): Boolean = true

  protected open fun shouldPadBottom(): Boolean = true

  private fun applyWindowInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
      applyInsetsPadding(this, v, insets)
    }
  }

  private fun applyInsetsPadding(activity: BindingActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    view.setPadding(
      if (activity.shouldPadLeft()) barInsets.left else 0,
      if (activity.shouldPadTop()) barInsets.top else 0,
      if (activity.shouldPadRight()) barInsets.right else 0,
      if (activity.shouldPadBottom()) barInsets.bottom else 0
    )

    // Returning CONSUMED keeps the insets from reaching child views, which would otherwise add
    // padding of their own.
    return WindowInsetsCompat.CONSUMED
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The superclass onCreate creates and binds the view model before the binding exists, so
    // createViewModel must not use the binding.
    super.onCreate(savedInstanceState)
    // Content draws behind the system bars from here on, and the inset padding keeps it clear of
    // them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    binding = createBinding()
    setContentView(binding.root)
    applyWindowInsets(getRootView2())
    intents().doOnNext(events).asReceiverAlias.subscribe()
  }

  protected final override fun getLayoutResId(): Int {
    return -1
  }
}
