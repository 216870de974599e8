/*
 * Immutable state for the cross-sell package list; by default it is idle and holds no payload or
 * error.
 */
package app.crosssell2

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.CrossSellPackagesUiModel

data class CrossSellPackagesListViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: CrossSellPackagesUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<CrossSellPackagesUiModel>(status, payload, errorMessage)
