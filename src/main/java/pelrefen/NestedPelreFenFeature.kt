/*
 * Reports whether the nested rating tree remote config flag is on by asking the injected
 * repository about one lazily created Flag.
 */
package pelrefen

import app.remoteconfig.RemoteConfigFlag
import app.remoteconfig.RemoteConfigRepository

class NestedPelreFenFeature(private val firebaseRemoteConfigRepo: RemoteConfigRepository) {


    class Flag: RemoteConfigFlag(){
        override fun getKey(): String = "customer_app_nested_rating_tree_enabled"
    }

    /**
     * Built on the first getFlag call and reused after that, so isEnabled passes the same instance
     * every time.
     */
    private val flag = lazy { Flag() }
    fun getFlag(): Flag{
        return flag.value
    }

    fun isEnabled(): Boolean{
        return firebaseRemoteConfigRepo.isEnabled(getFlag())
    }

}
