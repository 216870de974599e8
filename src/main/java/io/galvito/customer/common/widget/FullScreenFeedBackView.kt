/*
 * Full-screen feedback card that fills an icon, a title, a subtitle and an optional action button
 * from a FullScreenFeedBackViewEntity. bind sets the icon and texts, then bindActionButton decides
 * whether the button appears. hideActionButton and showActionButton later toggle the button
 * through disable() and enable().
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.multiaction.FullScreenFeedBackViewEntity
import app.ext.disable
import app.ext.enable
import app.ext.gone
import app.ext.visible
import res.R
import app.ui.binding.ActionCardBinding

class FullScreenFeedBackView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
  var binding: ActionCardBinding
  init {
    inflate(context, R.layout.bci_full_screen_feed_back, this)
    binding = ActionCardBinding.bind(this)
  }

  private fun bindActionButton(
    actionButton: Button,
    viewEntity: FullScreenFeedBackViewEntity
  ) {
    val actionText = viewEntity.actionButtonText
    // A null, empty or whitespace-only text removes the button, and no click listener is attached.
    if (actionText.isNullOrBlank()) {
      actionButton.gone()
    } else {
      setActionButton(actionButton, viewEntity)
    }
  }

  private fun setActionButton(
    actionButton: Button,
    viewEntity: FullScreenFeedBackViewEntity
  ) {
    actionButton.text = viewEntity.actionButtonText
    // Each click calls back into the entity, and rebinding replaces the previous listener.
    actionButton.setOnClickListener {
      viewEntity.onActionButtonClicked()
    }
    actionButton.visible()
  }

  fun bind(viewEntity: FullScreenFeedBackViewEntity) {
    with(binding) {
      // Falls back to bci_default_icon when the entity gives no image id.
      icon.setImageResource(viewEntity.imageResourceId ?: R.drawable.bci_default_icon)
      subtitleText.text = viewEntity.subTitle
      titleText.text = viewEntity.title
      bindActionButton(actionButton, viewEntity)
    }
  }

  /**
   * This goes through disable() rather than gone(), so it does not touch the visibility that bind
   * set.
   */
  fun hideActionButton() {
    binding.actionButton.disable()
  }

  fun showActionButton() {
    binding.actionButton.enable()
  }
}
