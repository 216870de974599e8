package io.galvito.remote.api.errors.legacyApi

import io.galvito.remote.api.errors.ResponseError
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Helper for handling some Legacy Api crafted parsing for error messages done in BE.
 */
object LegacyApiErrorHandler {

    /**
     * Rules are tried in this order and the first match wins, so a rule with a narrower path must
     * come before one whose path is its prefix.
     */
    private val apiRulesList: List<LegacyApiRule> by lazy {
        listOf(
            VerifyPhoneRule(),
            SendVerificationRule()
        )
    }

    /**
     * Loops over a list of predefined rules, returns ApiErrorException matching one of them
     * @return [ResponseError.ApiErrorException] if a rule is matched otherwise original exception
     */
    fun handle(
        ex: HttpException,
        json: JSONObject,
        rulesList: List<LegacyApiRule> = apiRulesList
    ): Exception {
        var result: Exception = ex
        // With no matching rule the caller gets the same HttpException back, never a wrapped one.
        val rule = rulesList.firstOrNull { it.isMatched(ex) }
          rule?.let {
              result =
                  ResponseError.ApiErrorException(message = json.optString(rule.errorMessageKey, null),
                          errorCode = rule.errorCode,
                          httpStatusCode = ex.code(),
                      requestUrl = ex.response()?.raw()?.request?.url,
                      requestHeaders = ex.response()?.raw()?.request?.headers)
          } ?: run {  result = ex}

        // Returns the exception rather than throwing it, so the caller decides whether to throw.
        return result
    }
}
