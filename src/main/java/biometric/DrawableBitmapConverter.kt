/*
 * Renders a drawable resource into a new ARGB_8888 bitmap at the drawable's intrinsic size. It
 * sets the drawable's bounds to that size and draws it onto a canvas backed by the bitmap.
 */
package biometric

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableBitmapConverter {

    fun drawableToBitmap(context: Context, drawableResId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, drawableResId) as Drawable
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        drawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
