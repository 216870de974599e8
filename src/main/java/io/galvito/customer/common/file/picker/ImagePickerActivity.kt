/*
 * Lets a fragment pick files through the system document picker and get them back as a
 * PickerResult. launch stores the multi-select flag and MIME types as extras, and onCreate reads
 * them back to start ACTION_OPEN_DOCUMENT. onActivityResult turns each returned URI into a
 * HelpImage with its display name and MIME subtype. It then returns the result under
 * EXTRA_FILE_PICKER_RESULT and finishes.
 */
package io.galvito.customer.common.file.picker

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import core.domain.models.help.files.HelpImage
import core.domain.models.help.files.PickerResult

class ImagePickerActivity : AppCompatActivity() {

    /**
     * Read from the launch intent on each access. A missing extra gives an empty array.
     */
    private val mimeTypes
        get() = intent.getStringArrayExtra(MIME_TYPE_ARRAY_EXTRA) ?: arrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated, the picker has already been started, so starting it
        // again would open a second one.
        if (savedInstanceState != null) return
        val enableMultiSelect = isMultiSelectEnabled
        val mimeTypes = mimeTypes

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // The broad type is narrowed by the EXTRA_MIME_TYPES array below.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, enableMultiSelect)
        }
        startActivityForResult(intent, PICKER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != PICKER_REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // When the picker returns no data, as on cancel, result is null.
        val result = data?.buildPickerResult()

        val resultData = Intent().apply {
            putExtra(EXTRA_FILE_PICKER_RESULT, result)
        }

        // The code is RESULT_OK whatever resultCode was, so callers see a missing selection as a
        // null extra rather than as a cancelled result.
        setResult(Activity.RESULT_OK, resultData)
        finish()
    }

    private fun Intent.buildPickerResult(): PickerResult {
        // clipData is checked first because a multiple selection arrives there, while a single
        // pick arrives in data. If neither is present, the list is empty.
        val selectedImages = when {
            clipData != null -> clipData?.mapItems { it.uri.resolveUri() }
            data != null -> data?.let { listOf(it.resolveUri()) }
            else -> null
        } ?: emptyList()

        return PickerResult(selectedImages)
    }

    /**
     * Queries the URI's first row for its display name and the resolver for its type. If the query
     * returns null or has no rows, both stay empty strings, and a HelpImage is still returned with
     * the URI.
     */
    private fun Uri.resolveUri(): HelpImage {
        var displayName = ""
        var mimeType = ""
        val contentResolver = contentResolver

        contentResolver.query(this, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val fileName = it.getString(columnIndex)
                val fileMimeType = contentResolver.getType(this)
                // For example, "image/png" gives "png". A null type gives an empty string.
                val mimeTypeValue = fileMimeType?.getMimeSubtype() ?: ""

                displayName = fileName
                mimeType = mimeTypeValue
            }
        }

        Log.d("ImagePicker", "File selected $displayName, $mimeType")
        return HelpImage(this, displayName, mimeType)
    }

    /**
     * Keeps the picker's order by visiting indices 0 to itemCount - 1.
     */
    private fun <T> ClipData.mapItems(runOnItem: (ClipData.Item) -> T): List<T> {
        return mutableListOf<T>().apply {
            for (i in 0 until itemCount) {
                val item = getItemAt(i)
                add(runOnItem(item))
            }
        }
    }

    private fun String.getMimeSubtype(): String {
        // Returns the part after the last slash. A string with no slash comes back whole.
        return split('/').last()
    }

    private val isMultiSelectEnabled: Boolean
        get() = intent.getBooleanExtra(ALLOW_MULTIPLE_EXTRA, false)

    companion object {

        // Request code for this activity's own picker call. onActivityResult passes any other code
        // to super.
        private const val PICKER_REQUEST_CODE = 2

        const val EXTRA_FILE_PICKER_RESULT = "extra_picker_result"
        const val ALLOW_MULTIPLE_EXTRA = "extra_enable_multi_select"
        const val MIME_TYPE_ARRAY_EXTRA = "extra_mime_types"

        /**
         * Starts the image picker from the given fragment.
         *
         * @param fragment The fragment to start the activity from.
         * @param allowMultiSelect Whether to allow multiple image selection.
         * @param mimeTypes The list of supported MIME types.
         */
        fun launch(
            fragment: Fragment,
            requestCode: Int,
            allowMultiSelect: Boolean,
            mimeTypes: Array<String>
        ) {
            // The caller's requestCode comes back in the fragment's onActivityResult, carrying the
            // PickerResult under EXTRA_FILE_PICKER_RESULT.
            val kStart = Intent(fragment.context, ImagePickerActivity::class.java)
                .putLaunchExtras(allowMultiSelect, mimeTypes)
            fragment.startActivityForResult(kStart, requestCode)
        }

        // Writes the same keys that isMultiSelectEnabled and mimeTypes read in onCreate.
        private fun Intent.putLaunchExtras(
            allowMultiSelect: Boolean,
            args: Array<String>
        ): Intent {
            return this.apply {
                putExtra(ALLOW_MULTIPLE_EXTRA, allowMultiSelect)
                putExtra(MIME_TYPE_ARRAY_EXTRA, args)
            }
        }

    }
}
