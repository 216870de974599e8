/*
 * Result of the flag lookup, carrying whether the toggle is enabled.
 */
package categorytoggle

import app.state.Outcome

sealed class ToggleFeatureFlagResult : Outcome {
     data class GetToggleFeatureFlagResult(val isEnabled: Boolean) : ToggleFeatureFlagResult()
 }
