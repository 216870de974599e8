/*
 * Launches ImagePickerActivity with Robolectric and inspects the document-picker intent it starts
 * for a result. It then feeds a result back with receiveResult and reads what the activity
 * returned. Picked URIs point at Photos, a ContentProvider registered under a test authority,
 * which answers a display-name query and a mime type keyed by each URI's last path segment. Other
 * tests check that a cancelled pick finishes with no picker result, and that recreating the
 * activity does not start the picker a second time.
 */
package io.galvito.customer.common.file.picker

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import core.domain.models.help.files.HelpImage
import core.domain.models.help.files.PickerResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The image picker opens the system document picker with the caller's types and multi-select
 * choice, and hands back each picked image with its name and mime subtype; a cancelled pick
 * hands back no result.
 */
@RunWith(RobolectricTestRunner::class)
class ImagePickerActivityTest {

    /** A document provider holding two images, as the system picker would return them. */
    class Photos : ContentProvider() {
        private val names = mapOf("1" to "receipt.png", "2" to "seat.jpg")
        private val types = mapOf("1" to "image/png", "2" to "image/jpeg")
        override fun onCreate() = true
        /**
         * Returns a one-column, one-row cursor whatever projection is asked for; an unknown id
         * gives a row with a null name.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(names[uri.lastPathSegment])) }
        /**
         * seat.jpg is expected with subtype jpeg, not jpg, so the subtype comes from this mime
         * type rather than from the file name.
         */
        override fun getType(uri: Uri) = types[uri.lastPathSegment]
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun launch(): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity::class.java)
            .putExtra(ImagePickerActivity.ALLOW_MULTIPLE_EXTRA, true)
            .putExtra(ImagePickerActivity.MIME_TYPE_ARRAY_EXTRA, arrayOf("image/png", "image/jpeg"))
        // setup() runs create through resume, by which time the picker has been started.
        return Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
    }

    @Test
    fun picksSeveralImagesWithTheirNamesAndSubtypes() {
        // Registers Photos under AUTHORITY so that content URIs with that authority resolve to it.
        Robolectric.setupContentProvider(Photos::class.java, AUTHORITY)
        val activity = launch()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        assertArrayEquals(arrayOf("image/png", "image/jpeg"), picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))

        val first = Uri.parse("content://$AUTHORITY/images/1")
        val second = Uri.parse("content://$AUTHORITY/images/2")
        val picked = Intent().apply {
            // Several picks arrive as clipData: newRawUri creates the first item and addItem
            // appends the second.
            clipData = ClipData.newRawUri("", first).apply { addItem(ClipData.Item(second)) }
        }
        // Passing the recorded request intent makes the result reach the activity under the
        // request it started.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)

        // The activity finishes itself after returning the images.
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
            .getParcelableExtra<PickerResult>(ImagePickerActivity.EXTRA_FILE_PICKER_RESULT)!!
        assertEquals(listOf(HelpImage(first, "receipt.png", "png"), HelpImage(second, "seat.jpg", "jpeg")), result.images)
    }

    @Test
    fun aCancelledPickHandsBackNoResult() {
        val activity = launch()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)

        assertTrue(activity.isFinishing)
        // A cancelled pick still finishes with RESULT_OK; only the missing extra tells the caller
        // that nothing was picked.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(shadowOf(activity).resultIntent.getParcelableExtra<PickerResult>(ImagePickerActivity.EXTRA_FILE_PICKER_RESULT))
    }

    @Test
    fun turningTheScreenWhileThePickerShowsOpensNoSecondPicker() {
        // No ALLOW_MULTIPLE extra here; only one mime type is given.
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity::class.java)
            .putExtra(ImagePickerActivity.MIME_TYPE_ARRAY_EXTRA, arrayOf("image/png"))
        val controller = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup()
        // Reading the recorded start also removes it, so the check after recreate sees only starts
        // made by the new instance.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(controller.get()).nextStartedActivityForResult.intent.action)

        // Destroys the activity and rebuilds it with its saved state, as a screen rotation does.
        controller.recreate()

        assertNull(shadowOf(controller.get()).nextStartedActivityForResult)
    }

    private companion object {
        /**
         * The authority Photos is registered under, also used to build the picked URIs.
         */
        const val AUTHORITY = "io.galvito.customer.test.photos"
    }
}
