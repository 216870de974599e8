/*
 * Results sent to the password screens, grouped by operation: name, countries and token.
 */
package app.password

import app.state.Outcome

sealed class UiResult : Outcome {
  object Idle: UiResult()

  /**
   * Has only a final success or error, with no idle or loading step.
   */
  sealed class NameResult : UiResult() {
    data class Success(val name: String) : NameResult()
    data class Error(val throwable: Throwable) : NameResult()
  }

  sealed class CountriesResult : UiResult() {
    /**
     * Each group has its own Idle, so a when over one group stays exhaustive without the top-level
     * Idle.
     */
    object Idle : CountriesResult()
    object Loading : CountriesResult()
    data class Success(val countriesList: ArrayList<*>) : CountriesResult()
  }

  sealed class TokenResult : UiResult() {
    object Idle : TokenResult()
    object Loading : TokenResult()
    data class Error(val throwable: Throwable) : TokenResult()
    data class Success(val token: String) : TokenResult()
  }
}
