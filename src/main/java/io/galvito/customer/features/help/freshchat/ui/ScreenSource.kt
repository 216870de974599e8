/*
 * An enum of the two places the chat screen can be opened from.
 */
package io.galvito.customer.features.help.freshchat.ui

/**
 * The screen the chat was opened from, passed to the chat screen as its "source_screen" extra. A
 * chat opened from sign-up has no signed-in user yet.
 */
enum class ScreenSource {
    SCREEN_SIGNUP,
    SCREEN_HELP
}
