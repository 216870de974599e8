/*
 * Hand-written view bindings for the alternate trips screen and its day list. Each class finds its
 * views by id once, when it is built, and keeps them as properties. Nested parts such as the
 * toolbar or the loading layouts get their own binding over the child view. The companion inflate
 * functions inflate a layout and wrap its root.
 */
package app.booking.alternatetrip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import io.galvito.customer.R

/** A part of a screen known only by its root view. */
class RootBinding<V : View>(private val view: V) : ViewBinding {
    /**
     * Returns the view with its own type, so for example datesLoadingLayout.root is a
     * ShimmerFrameLayout without a cast.
     */
    override fun getRoot(): V = view
}

/** The alternate trips screen's toolbar: back, title and subtitle. */
class AlternateTripsToolbarBinding(private val view: View) : ViewBinding {
    /**
     * Assigning to a non-null type makes Kotlin check each lookup, so a layout lacking one of
     * these ids fails when the binding is built.
     */
    val headerIcon: ImageView = view.findViewById(R.id.alternateTripsBack)
    val titleTv: TextView = view.findViewById(R.id.alternateTripsTitle)
    val subtitleLabel: TextView = view.findViewById(R.id.alternateTripsSubtitle)
    override fun getRoot(): View = view
}

/** The alternate trips screen (layout alternate_trips_screen). */
class AlternateTripsScreenBinding(private val view: View) : ViewBinding {
    /**
     * Built over the toolbar view, so the toolbar's ids are searched only within it.
     */
    val toolbar = AlternateTripsToolbarBinding(view.findViewById(R.id.alternateTripsToolbar))
    val dividerView: View = view.findViewById(R.id.alternateTripsDivider)
    val dateTimesContainer: FrameLayout = view.findViewById(R.id.dateTimesContainer)
    val space: Space = view.findViewById(R.id.alternateTripsSpace)
    val recyclerView: RecyclerView = view.findViewById(R.id.alternateTripsList)
    val noAlternateTripsLayout = RootBinding<View>(view.findViewById(R.id.noAlternateTripsLayout))
    val loadingLayout = RootBinding<View>(view.findViewById(R.id.alternateTripsLoading))
    val groupView: Group = view.findViewById(R.id.alternateTripsGroup)
    override fun getRoot(): View = view

    companion object {
        /**
         * No parent and no attach: the caller adds the root itself, and inflation does not apply
         * the root's layout_ attributes.
         */
        fun inflate(inflater: LayoutInflater) =
            AlternateTripsScreenBinding(inflater.inflate(R.layout.alternate_trips_screen, null, false))
    }
}

/** The alternate trips' days (layout alternate_trip_days). */
class AlternateTripDaysBinding(private val view: View) : ViewBinding {
    val datesLoadingLayout = RootBinding<ShimmerFrameLayout>(view.findViewById(R.id.alternateTripDaysLoading))
    val daysRecyclerView: RecyclerView = view.findViewById(R.id.alternateTripDaysList)
    override fun getRoot(): View = view

    companion object {
        /**
         * Passing a parent lets the root's layout_ attributes apply; attach true also adds the
         * root to that parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            AlternateTripDaysBinding(inflater.inflate(R.layout.alternate_trip_days, parent, attach))
    }
}

/** The days fragment's hooks into its screen: the trips of the chosen day, or none. */
typealias AlternateTripDaysFragmentListener = TripsViewHandler
