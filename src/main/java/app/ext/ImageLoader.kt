package app.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.engine.GlideException
import java.util.Locale

fun ImageView.loadIconAsset(
    assetName: String?
) {
    if (assetName != null) {
        // Lowercasing with Locale.ENGLISH keeps the file name the same on every device locale. For
        // example, a Turkish locale would turn "I" into a dotless i.
        val path = "icons/${assetName.lowercase(Locale.ENGLISH)}.png"
        // A missing asset makes assets.open throw, while a null name clears the image.
        setImageDrawable(Drawable.createFromStream(context.assets.open(path), null))
    } else {
        setImageDrawable(null)
    }
}

fun ImageView.loadImage(
    imageUrl: String?,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes errorResId: Int? = null,
    crossFade: Boolean? = null,
    onResourceError: (() -> Unit)? = null,
    onResourceReady: (() -> Unit)? = null
) {

    val requestBuilder = B0.c_2
        .u(this)
        .p(imageUrl)
        .a(
            Y0.f_2().c()
        )

    // Each option is applied only when given, and null leaves the builder's default.
    errorResId?.let { requestBuilder.i(it) }
    placeholderResId?.let { requestBuilder.T(it) }
    crossFade?.let { requestBuilder.d0(it) }

    requestBuilder.y0(object : Y0.e_2<Drawable> {
        override fun a(
            e: GlideException?,
            model: Any?,
            target: Z0.h_2<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            onResourceError?.invoke()
            // Both callbacks only notify the caller and return false.
            return false
        }

        override fun b(
            resource: Drawable,
            model: Any?,
            target: Z0.h_2<Drawable>?,
            dataSource: E0.a_2?,
            isFirstResource: Boolean
        ): Boolean {
            onResourceReady?.invoke()
            return false
        }
    })
    requestBuilder.w0(this)
}
