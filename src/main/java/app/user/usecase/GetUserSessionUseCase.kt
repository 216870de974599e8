package app.user.usecase

import app.remote2.RemoteApi

class GetUserSessionUseCase(private val userRepo: RemoteApi) {
    suspend fun getUserSession(): String? {
        // prefer the stored value when it is not blank
        userRepo.fetchLanguages()?.let { if (it.isNotBlank()) return it }
        // otherwise use the national number of the user's phone when its country code is 254
        userRepo.getUserInfo()?.phoneNumber?.let { pn ->
            if (pn.countryCode == "254") return pn.nationalNumber
        }
        // Null only when the stored value is missing or blank and the phone's country code is not
        // 254.
        return null
    }
}
