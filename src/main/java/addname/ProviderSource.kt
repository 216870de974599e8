/*
 * Models provider selection outcomes as a closed hierarchy: no provider, one of two grouped
 * providers, or a choice that may name a specific provider.
 */
package addname

import app.state.Outcome
import app.ui.model.SocialLoginProvider

sealed class ProviderSource : Outcome{
    object ProviderNone : ProviderSource()
    sealed class ProviderGroup : ProviderSource(){
        object FirstProvider : ProviderGroup()
        object SecondProvider : ProviderGroup()
    }

    sealed class ProviderChoice : ProviderSource() {
        object NoProvider : ProviderChoice()
        object AnyProvider : ProviderChoice()
        /**
         * The only case that carries which social login provider was chosen.
         */
        data class UsingProvider(val provider: SocialLoginProvider) : ProviderChoice()
    }
}
