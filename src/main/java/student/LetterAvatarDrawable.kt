/*
 * Builds a square bitmap holding a filled circle with up to two white initials centred in it, for
 * use as an avatar drawable.
 */
package student

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.ColorRes
import app.resources.Fonts
import java.util.Locale

class LetterAvatarDrawable(
    context: Context,
    name: String,
    sizePx: Int
) : BitmapDrawable(
    context.resources,
    drawInitials(name, sizePx, context)
) {

    companion object {
        /**
         * Lives in the companion object because it runs as the superclass constructor argument,
         * before the instance exists.
         */
        private fun drawInitials(name: String, sizePx: Int, context: Context): Bitmap {
            // Splits on runs of whitespace, so "  ada  lovelace king " gives three parts and the
            // initials "AL". A blank name gives no parts and shows "?".
            val parts = name.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
            val initials = when {
                parts.isEmpty() -> "?"
                parts.size == 1 -> parts[0].first().uppercase()
                else -> parts[0].first().uppercase() + parts[1].first().uppercase()
            }

            val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(context, ColorRes.avatar_background)
                style = Paint.Style.FILL
            }

            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
                // The text size is a fixed 30sp whatever sizePx is.
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    30f,
                    context.resources.displayMetrics
                )
                typeface = ResourcesCompat.getFont(context, Fonts.avatar_initials)
            }

            val radius = sizePx / 2f
            canvas.drawCircle(radius, radius, radius, bgPaint)

            // Ascent is negative, so this moves the baseline down to centre the glyphs vertically.
            // With radius 100, ascent -60 and descent 15, y is 100 + 22.5 = 122.5.
            val y = radius - ((textPaint.descent() + textPaint.ascent()) / 2)
            canvas.drawText(initials, radius, y, textPaint)

            return bitmap
        }
    }
}
