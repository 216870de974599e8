/*
 * Models the outcomes of a trip search as a closed hierarchy with two branches, one for the
 * request response and one for the delivered payload. Each branch has a success case that carries
 * the same UI model, and an error case that carries a Throwable.
 */
package app.travel.search

import app.seating.TravelSearchTripsResponseUiModel
import app.state.Outcome

sealed class SearchState : Outcome {
    sealed class RequestState : SearchState() {
        sealed class Response : RequestState() {
            object ResponseLoading : Response()
            data class Success(val response: TravelSearchTripsResponseUiModel) : Response()
            data class Error(val throwable: Throwable) : Response()
        }

        sealed class PayloadState : RequestState() {
            /**
             * Unlike the response branch, the payload branch begins at an idle state rather than a
             * loading one.
             */
            object PayloadIdle : PayloadState()
            data class Success(val payload: TravelSearchTripsResponseUiModel) : PayloadState()

            data class Error(val throwable: Throwable) : PayloadState()
        }
    }
}
