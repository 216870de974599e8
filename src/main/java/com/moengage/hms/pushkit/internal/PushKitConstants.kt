/*
 * Shared tag prefix and push source label for this module.
 */
package com.moengage.hms.pushkit.internal

internal const val MODULE_TAG = "PushKit_4.1.1_"
internal const val PUSH_KIT_SOURCE = "hmsPush"
