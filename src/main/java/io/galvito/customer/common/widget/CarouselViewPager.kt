/*
 * Hosts a ViewPager2 with a TabLayout from the tabs_pager layout; setAdapter installs the page
 * adapter and links the tabs to the pages.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.TabsPagerBinding
import com.google.android.material.tabs.TabLayoutMediator

class CarouselViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttrs) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view at
     * construction.
     */
    val binding = TabsPagerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAdapter(adapter: FragmentStateAdapter) {
        binding.viewPager.setAdapter(adapter)

        // tabs are left without text or icon
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

    }
}
