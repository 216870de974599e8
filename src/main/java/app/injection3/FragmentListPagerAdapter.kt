/*
 * Serves a fixed list of fragments as ViewPager2 pages: the page count is the list size and each
 * position returns the fragment at that index.
 */
package app.injection3

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class FragmentListPagerAdapter(
    private val fragments: List<Fragment>,
    activity: AppCompatActivity
) :
    FragmentStateAdapter(activity) {
    override fun getItemCount() = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]
}
