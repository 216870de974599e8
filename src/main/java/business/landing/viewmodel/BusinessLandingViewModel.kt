package business.landing.viewmodel

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.rx.openSubscription
import app.state.Named
import app.user.usecase.GetUserInfoWithCacheUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.business.landing.BusinessLandingIntent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * The business landing's view model: asked for the user info, it loads the user (from the cache
 * when there, else from the server) and hands the screen the user with its corporate profile.
 */
class BusinessLandingViewModel(
    private val getUserInfoUseCase: GetUserInfoWithCacheUseCase,
    backgroundDispatcher: CoroutineDispatcher
) : ChannelMapper(backgroundDispatcher) {

    override val stateSubject: BehaviorRelay<BusinessLandingViewState> =
        BehaviorRelay.createDefault(BusinessLandingViewState())

    override fun bind(intents: Observable<out Named>) {
        val userInfoRequests = intents
            .filter { it is BusinessLandingIntent.GetUserInfoIntent }
            .map { it as Named }
            .openSubscription()
        launch {
            userInfoRequests.consumeEach { intent ->
                val state = stateSubject.value!!
                val userInfoViewState = when (val result = loadUserInfo(intent)) {
                    is BusinessResult.UserInfoResult.Success ->
                        state.getUserInfoViewState.toSuccess(result.userInfoUiModel)
                    is BusinessResult.UserInfoResult.Error ->
                        state.getUserInfoViewState.toFailure(getErrorMessage(result.throwable).orEmpty())
                }
                stateSubject.accept(state.copy(getUserInfoViewState = userInfoViewState))
            }
        }
    }

    /** A failure is logged and becomes an error result, so later requests are still handled. */
    private suspend fun loadUserInfo(intent: Named): BusinessResult.UserInfoResult = try {
        val userInfo = getUserInfoUseCase.getUserInfoWithCache()
        BusinessResult.UserInfoResult.Success(
            ServiceLocator.ApiMapper.userInfoMapper().toModel(userInfo)
        )
    } catch (e: Exception) {
        logException(args = intent, throwable = e)
        BusinessResult.UserInfoResult.Error(e)
    }
}
