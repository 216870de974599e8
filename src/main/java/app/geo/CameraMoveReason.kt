/*
 * Maps the integer code a map SDK reports when the camera starts moving to one of three reasons.
 */
package app.geo

/**
 * Why the map camera started moving, with the codes both map SDKs report.
 */
enum class CameraMoveReason(val code: Int) {
    REASON_GESTURE(1),
    REASON_API_ANIMATION(2),
    REASON_DEVELOPER_ANIMATION(3);

    /**
     * Example: from(2) gives REASON_API_ANIMATION, and from(0) matches no constant, so it gives
     * REASON_DEVELOPER_ANIMATION.
     */
    companion object {
        /**
         * An unknown code is taken as a move the app started itself.
         */
        fun from(code: Int): CameraMoveReason =
            values().firstOrNull { it.code == code } ?: REASON_DEVELOPER_ANIMATION
    }
}
