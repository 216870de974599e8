/*
 * Turns each corporate profile request into a screen state. Each request reads the cached user,
 * maps its profile to a UI model, and wraps failures as Error results. A coroutine started by bind
 * folds these results into one running state and pushes each one to stateSubject.
 */
package settings.businessprofile.corporate

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import app.user.usecase.GetUserInfoFromCacheUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.settings.businessProfile.BusinessProfileIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.selects.select

class CorporateProfileViewModel(
	backgroundDispatcher: CoroutineDispatcher,
	private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase
) : ChannelMapper(backgroundDispatcher) {
	
	override val stateSubject: BehaviorRelay<GetCorporateProfileViewState> = BehaviorRelay.create()
	
	override fun bind(intents: Observable<out Named>) {
		
		val changeIntent = intents.ofType(BusinessProfileIntent.GetCorporateProfileIntent::class.java)
		
		/**
		 * map intents to results
		 */
		@Suppress("UNCHECKED_CAST")
		val changeResult = mapToResult(changeIntent.openSubscription()) {
			
			try {
				
				// Both null assertions throw inside the try, so a missing cached user or profile
				// becomes an Error result instead of escaping.
				val corpProfile = getUserInfoFromCacheUseCase.getUserInfoFromCache()!!.corporateProfile
				
				CorporateProfileResult.Outcome.Success(ServiceLocator.apiMapper.paymentMapper.toModel(corpProfile!!))
				
			} catch (e: Exception) {
				
				logException(args = it, throwable = e)
				CorporateProfileResult.Outcome.Error(e)
				
			}
		} as ReceiveChannel<CorporateProfileResult.Outcome>
		
		/**
		 * reduce results into view states
		 */
		launch {
			// Starts idle, and each result is applied to the previous state, so a later failure
			// keeps the last loaded payload.
			var state = GetCorporateProfileViewState()
			while (isActive) {
				state = select {
					changeResult.onReceive {
						when (it) {
							is CorporateProfileResult.Outcome.Success -> {
								state.toSuccess(it.corpProfile)
							}
							is CorporateProfileResult.Outcome.Error -> {
								state.toFailure(getErrorMessage(it.throwable))
							}
						}
					}
				}
				// Every reduced state is emitted, even if unchanged, and BehaviorRelay replays the
				// latest one to new subscribers.
				stateSubject.accept(state)
			}
		}
		
	}
	
}
