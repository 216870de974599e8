/*
 * Puts an image into an ImageView in one of two ways: synchronously from a bundled asset, or
 * asynchronously through Glide from a URL with an optional placeholder, error image, animation and
 * callbacks.
 */
package app.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.util.Locale

fun ImageView.loadIconAsset(
    assetName: String?
) {
    if (assetName != null) {
        // The name is lowercased with a fixed English locale, so the path does not change with the
        // device locale. A missing file makes assets.open throw.
        val path = "icons/${assetName.lowercase(Locale.ENGLISH)}.png"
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

    // Glide.with(this) ties the request to the view's lifecycle, and centerCrop fills the view and
    // crops the overflow.
    val requestBuilder = Glide
        .with(this)
        .load(imageUrl)
        .apply(
            RequestOptions().centerCrop()
        )

    errorResId?.let { requestBuilder.error(it) }
    placeholderResId?.let { requestBuilder.placeholder(it) }
    // With null, Glide's default transition is used. True cross-fades and false turns animation
    // off.
    crossFade?.let { if (it) requestBuilder.transition(DrawableTransitionOptions.withCrossFade()) else requestBuilder.dontAnimate() }

    requestBuilder.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            onResourceError?.invoke()
            // Returning false lets Glide show the error drawable on the target itself, so the
            // callback only observes the result.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onResourceReady?.invoke()
            return false
        }
    })
    // into(this) starts the load and replaces any earlier Glide request on this view.
    requestBuilder.into(this)
}
