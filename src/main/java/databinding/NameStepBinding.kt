/*
 * Holds the name step's three views, each looked up by id from the root when the binding is built.
 * inflate always inflates without attaching, so the parent still supplies layout params, and then
 * adds the root itself only when attachToParent is true.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.galvito.customer.R
import io.galvito.customer.common.widget.inputviews.ExpandableInputView

/** The views of the name step (layout name_step): the name field and its error. */
class NameStepBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    val expandableInputView: ExpandableInputView = rootView.findViewById(R.id.name_step_input)
    val nameEt: EditText = rootView.findViewById(R.id.name_step_name)
    val errorTv: TextView = rootView.findViewById(R.id.name_step_error)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NameStepBinding {
            val root = inflater.inflate(R.layout.name_step, parent, false)
            // With a null parent the safe call skips the add, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return NameStepBinding(root)
        }
    }
}
