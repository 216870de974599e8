/*
 * Thin wrappers over Glide.with, plus one extension that adds centre cropping to a request's
 * options.
 */
package app.image

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/**
 * Entry point for loading remote images with Glide; the request follows the lifecycle of the given
 * context or view.
 */
object ImageLoader {

    fun with(context: Context): RequestManager = Glide.with(context)

    /**
     * Ties the request to the view, so Glide can stop it when the view's fragment or activity goes
     * away.
     */
    fun with(view: View): RequestManager = Glide.with(view)
}

/**
 * The options every image in the app starts from: centre-cropped, as app.ext.loadImage loads them.
 */
fun <T> RequestBuilder<T>.applyDefaultOptions(): RequestBuilder<T> = apply(RequestOptions().centerCrop())
