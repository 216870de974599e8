/*
 * Holds the views of a phone-entry step, each found by id when the binding is constructed, plus a
 * nested binding that wraps only the loading cover's view. inflate requires the layout's root to
 * be a ConstraintLayout and inflates it detached. It adds the root to the parent only when asked,
 * before the lookups run.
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

/** The older phone step's views (layout step_auth_phone_expanded). */
class StepAuthPhoneExpandedBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    val bannerIv: ImageView = rootView.findViewById(R.id.banner_iv)
    val expandableInputView: ExpandableInputView = rootView.findViewById(R.id.expandable_input_view)
    val phoneNumberView: PhoneNumberInputView = rootView.findViewById(R.id.phone_number_view)
    val errorTv: TextView = rootView.findViewById(R.id.error_tv)
    val termsAndPolicyText: TextView = rootView.findViewById(R.id.terms_and_policy_text)
    /**
     * LoadingLayoutBinding exposes only its root, so callers show or hide the cover through
     * getRoot rather than through any child views.
     */
    val loadingLayout: LoadingLayoutBinding = LoadingLayoutBinding(rootView.findViewById(R.id.loading_layout))

    /** The loading cover over the step. */
    class LoadingLayoutBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StepAuthPhoneExpandedBinding {
            val root = inflater.inflate(R.layout.step_auth_phone_expanded, parent, false) as ConstraintLayout
            // With a null parent the safe call skips the add, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return StepAuthPhoneExpandedBinding(root)
        }
    }
}
