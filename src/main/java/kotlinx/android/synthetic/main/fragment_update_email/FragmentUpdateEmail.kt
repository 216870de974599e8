/*
 * Each read calls requireView, which throws IllegalStateException when the fragment has no view.
 * These therefore work only between onCreateView returning and onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_update_email

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.omega_r.libs.OmegaCenterIconButton
import io.galvito.customer.R

// The views of layout fragment_update_email by id, as the Kotlin Android Extensions plugin
// (no longer served) generated them for a fragment (looked up in the fragment's view).

val Fragment.submit_email_btn: OmegaCenterIconButton get() = requireView().findViewById(R.id.submit_email_btn)
val Fragment.loading_layout: FrameLayout get() = requireView().findViewById(R.id.loading_layout)
