/*
 * Each constructor hands its arguments unchanged to GridLayoutManager, so the grid behaves like
 * the base class except for one animation override.
 */
package io.galvito.customer.common.widget.layoutManagers

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

/**
 * NPA = NoPredictiveAnimations
 *
 * A GridLayoutManager with predictive item animations turned off.
 */
private class NpaGridLayoutManager : GridLayoutManager {

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
  constructor(context: Context, spanCount: Int) : super(context, spanCount)
  constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

  /**
   * With false, RecyclerView skips its predictive pre-layout pass, so item animators work only
   * from the final layout.
   */
  override fun supportsPredictiveItemAnimations() = false
}
