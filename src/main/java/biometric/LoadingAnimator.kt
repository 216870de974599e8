/*
 * A process-wide singleton, so every caller shares one count.
 */
package biometric

/**
 * Tracks whether an auth step is showing its loading animation; nested start/stop pairs are
 * counted, so the flag clears only when every start has been stopped.
 */
object LoadingAnimator {

    private var running = 0

    val isRunning: Boolean
        get() = running > 0

    fun start() {
        running++
    }

    fun stop() {
        // Extra stops are ignored, so the count never goes below zero.
        if (running > 0) running--
    }
}
