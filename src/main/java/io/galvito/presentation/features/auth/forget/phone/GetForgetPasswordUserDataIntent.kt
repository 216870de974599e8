/*
 * Declares a stateless singleton implementing Named, so every reference shares one instance.
 */
package io.galvito.presentation.features.auth.forget.phone

import app.state.Named

object GetForgetPasswordUserDataIntent : Named
