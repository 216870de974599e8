package app.web.links

import android.net.Uri

abstract class UrlLink constructor(
    private val url: String
) {

    fun getUri(): Uri {
        val uri = Uri.parse(url)
        return if (uri.scheme == null) Uri.parse("http://$url") else uri
    }
}
