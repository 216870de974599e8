/*
 * The single marker intent that the web view screen sends to its view model.
 */
package io.galvito.customer.features.zalvotro

import app.state.Named

object WebViewIntent : Named
