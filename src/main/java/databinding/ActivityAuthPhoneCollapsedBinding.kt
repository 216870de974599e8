/*
 * Gives typed access to the older sign-in screen's views, each looked up by id once while the
 * binding is constructed. The companion inflate builds the layout and adds it to the parent if
 * asked. It then hands the root to the private constructor, whose property initializers do the
 * lookups.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import io.galvito.customer.R
import io.galvito.customer.common.widget.inputviews.ExpandableInputView
import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView

/** The older sign-in screen's views (layout activity_auth_phone_collapsed). */
class ActivityAuthPhoneCollapsedBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /**
     * This is not a separate view but the root itself.
     */
    val authConstraintLayout: ConstraintLayout = rootView
    val bannerView: ImageView = rootView.findViewById(R.id.banner_iv)
    val titleView: TextView = rootView.findViewById(R.id.title_view)
    val introView: TextView = rootView.findViewById(R.id.intro_view)
    val expandableInputView: ExpandableInputView = rootView.findViewById(R.id.expandable_input_view)
    val phoneNumberInputView: PhoneNumberInputView = rootView.findViewById(R.id.phone_number_input_view)
    val facebookTv: TextView = rootView.findViewById(R.id.facebook_tv)
    val googleTv: TextView = rootView.findViewById(R.id.google_tv)
    val bottomView: View = rootView.findViewById(R.id.bottom_view)
    /**
     * Wraps the found view as it is, without looking up anything inside it.
     */
    val authLoading: LoadingBinding = LoadingBinding(rootView.findViewById(R.id.auth_loading))

    /** The loading cover over the screen. */
    class LoadingBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAuthPhoneCollapsedBinding {
            // The parent is passed but not attached, so it still supplies layout params. The root
            // is then added by hand, which means the inflated view, not the parent, is what gets
            // bound. A null parent with attachToParent true skips the add without error.
            val root = inflater.inflate(R.layout.activity_auth_phone_collapsed, parent, false) as ConstraintLayout
            if (attachToParent) parent?.addView(root)
            return ActivityAuthPhoneCollapsedBinding(root)
        }
    }
}
