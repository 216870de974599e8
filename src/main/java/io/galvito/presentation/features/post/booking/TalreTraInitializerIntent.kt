/*
 * A single data-free intent object, so one shared instance serves every dispatch.
 */
package io.galvito.presentation.features.post.booking

import app.state.Named

object TalreTraInitializerIntent : Named
