package settings.businessprofile.corporate

import K5.b_2
import app.channels.ChannelMapper
import app.mapper4.ApiMapper
import app.user.usecase.GetUserInfoFromCacheUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.settings.businessProfile.BusinessProfileIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class CorporateProfileViewModel(
	backgroundDispatcher: CoroutineDispatcher,
	private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase
) : ChannelMapper<BusinessProfileIntent, GetCorporateProfileViewState>(backgroundDispatcher) {
	
	private val stateSubject = b_2.J<GetCorporateProfileViewState>()
	override fun getStateSubject(): b_2<GetCorporateProfileViewState> = stateSubject
	
	override fun bindIntents(intents: Observable<BusinessProfileIntent>) {
		
		val changeIntent = intents.ofType(BusinessProfileIntent.GetCorporateProfileIntent::class.java)
		
		/**
		 * map intents to results
		 */
		val changeResult = changeIntent.openSubscription().actual {
			
			try {
				
				// A missing cached user or missing corporate profile throws here and becomes an
				// Error result.
				val corpProfile = getUserInfoFromCacheUseCase.getUserInfoFromCache()!!.corporateProfile
				
				CorporateProfileResult.Outcome.Success(ApiMapper.instance().map(corpProfile!!))
				
			} catch (e: Exception) {
				
				// Caught so one failed load yields a failure state instead of ending the stream.
				logError(intent = it, throwable = e)
				CorporateProfileResult.Outcome.Error(e)
				
			}
		}
		
		/**
		 * reduce results into view states
		 */
		launch {
			// Starts idle; each result is reduced onto the previous state, not a fresh one.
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
				// Every reduced state is published, even if equal to the last one.
				getStateSubject().accept(state)
			}
		}
		
	}
	
}
