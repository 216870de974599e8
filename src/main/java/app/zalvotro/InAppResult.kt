/*
 * Results of the verified-user lookup: loading marker, user name, or failure.
 */
package app.zalvotro

import app.state.Outcome

sealed class InAppResult : Outcome {
  data class Success(val inAppData: String) : InAppResult()
  object Loading : InAppResult()
  data class Error(val throwable: Throwable) : InAppResult()
}
