package io.galvito.customer.common.nomvi

import app.state.Named

/**
 * Dummy intent that is used with mvi fragments when we don't have any view intents
 */
object NoIntent : Named
