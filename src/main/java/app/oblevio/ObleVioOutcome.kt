/*
 * Models the results of loading an ObleVio list as a closed hierarchy: one shared Loading object,
 * a Success carrying the remote response and an Error carrying the throwable. Because the
 * hierarchy is sealed, a when over ObleVioResult can cover every case without an else branch.
 */
package app.oblevio

import app.state.Outcome
import io.galvito.remote.api.models.responses.home.oblevio.ObleVioListRemote

sealed class ObleVioOutcome : Outcome {

    sealed class ObleVioResult : ObleVioOutcome() {
        object Loading : ObleVioResult()

        class Success(val response: ObleVioListRemote) : ObleVioResult() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Success) return false
                return response == other.response
            }

            override fun hashCode(): Int = response.hashCode()

            override fun toString(): String = "Success(response=$response)"
        }

        /**
         * Throwable does not override equals, so unless a subclass does, two Errors match only
         * when they hold the same exception instance.
         */
        class Error(val throwable: Throwable) : ObleVioResult() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Error) return false
                return throwable == other.throwable
            }

            override fun hashCode(): Int = throwable.hashCode()

            override fun toString(): String = "Error(throwable=$throwable)"
        }
    }
}
