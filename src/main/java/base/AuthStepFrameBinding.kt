/*
 * Hand-written view binding for the sign-up step frame. It inflates the layout without a parent
 * and looks each view up by id once, when the binding is built.
 */
package base

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import io.galvito.customer.R

/**
 * The frame of a sign-up step (layout auth_step_frame): the back arrow, the step's own views, the
 * loading bar and the next button.
 */
class AuthStepFrameBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * The inflated layout root, which the activity passes to setContentView.
     */
    override fun getRoot(): View = rootView

    val backArrow: ImageView = rootView.findViewById(R.id.auth_step_back)
    /**
     * Step screens inflate their own binding into this container.
     */
    val stepContainer: FrameLayout = rootView.findViewById(R.id.auth_step_container)
    val loading: ProgressBar = rootView.findViewById(R.id.auth_step_loading)
    val nextBtn: Button = rootView.findViewById(R.id.auth_step_next)

    companion object {
        // Inflated with no parent and not attached; the root is attached only when the activity
        // sets it as content.
        fun inflate(inflater: LayoutInflater): AuthStepFrameBinding =
            AuthStepFrameBinding(inflater.inflate(R.layout.auth_step_frame, null, false))
    }
}
