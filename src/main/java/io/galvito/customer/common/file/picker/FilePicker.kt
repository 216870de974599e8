/*
 * pickFiles finds or creates a result fragment under the tag and starts the picker from it with a
 * fixed request code. It returns that fragment's LiveData, and a non-empty pick comes back as an
 * Event through the fragment's onActivityResult. Reusing a tag reuses the fragment and its
 * LiveData, so earlier observers also see later picks.
 */
package io.galvito.customer.common.file.picker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import core.common.domain.models.help.PickedFile
import core.domain.models.help.files.PickerResult
import io.galvito.customer.common.livedata.Event

/**
 * Opens the image picker for an activity and hands the picked images back through LiveData. A
 * headless fragment, added under the caller's tag, receives the picker's result.
 */
class FilePicker {

    fun pickFiles(
        activity: FragmentActivity,
        tag: String,
        allowMultiSelect: Boolean,
        mimeTypes: Array<String>
    ): LiveData<Event<PickedFile>> {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(tag) as? PickerFragment ?: PickerFragment().also {
            // commitNow adds the fragment synchronously, so it is attached before the picker
            // launches from it. pickFiles must therefore run before the activity's state is saved.
            manager.beginTransaction().add(it, tag).commitNow()
        }
        ImagePickerActivity.launch(fragment, PICK_REQUEST_CODE, allowMultiSelect, mimeTypes)
        return fragment.picked
    }

    /** Receives the picker's result; a cancelled pick posts nothing. */
    class PickerFragment : Fragment() {
        val picked = MutableLiveData<Event<PickedFile>>()

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Results for other request codes go to the default handling and are not consumed
            // here.
            if (requestCode != PICK_REQUEST_CODE) return super.onActivityResult(requestCode, resultCode, data)
            val result = data?.getParcelableExtra<PickerResult>(ImagePickerActivity.EXTRA_FILE_PICKER_RESULT)
            // An OK result with a missing or empty image list is treated like a cancel and posts
            // nothing.
            if (resultCode == Activity.RESULT_OK && result != null && result.images.isNotEmpty()) {
                picked.value = Event(PickedFile(result.images))
            }
        }
    }

    private companion object {
        const val PICK_REQUEST_CODE = 7
    }
}
