package app.state

interface ViewStateModel {

    /**
     * Holds the last consumed state per concrete state class, so different state types are tracked
     * independently.
     */
    val latestViewState: MutableMap<Class<*>, ViewState<*>>

    // Skips a state that equals the last one consumed for its class
    // (with sameInstance, only the very same object is skipped).
    // The block gets the consumer both as its argument (`consume { consumer -> ... }`) and, typed
    // by the state's payload, as its receiver (`consume { onSuccess { ... } }`).
    fun <T> ViewState<T>.consume(sameInstance: Boolean = false, block: PayloadConsumer<T>.(StateConsumer) -> Unit) {
        // Keyed by runtime class so each state subclass has its own history.
        val key = this::class.java

        val previousState = latestViewState[key]
        val isAcceptable = if (sameInstance) (previousState !== this) else (previousState != this)
        if (isAcceptable) {
            val consumer = object : StateConsumer {

                override fun onLoading(block: (Boolean) -> Unit) {
                    // Fires only on a change, e.g. LOADING then SUCCESS calls block(false) once; a
                    // first non-loading state with no history fires nothing.
                    val wasLoading = previousState?.status == ViewState.ViewStatus.LOADING
                    val isLoading = this@consume.status == ViewState.ViewStatus.LOADING
                    if (wasLoading != isLoading) {
                        block(isLoading)
                    }
                }

                override fun <T : Any> onSuccess(block: (T) -> Unit) {
                    if (this@consume.status == ViewState.ViewStatus.SUCCESS) {
                        // Data must be non-null on success or this throws; the cast to T is
                        // unchecked.
                        @Suppress("UNCHECKED_CAST")
                        block(this@consume.payload!! as T)
                    }
                }

                override fun onFailure(block: (String?) -> Unit) {
                    if (this@consume.status == ViewState.ViewStatus.FAILURE) {
                        block(this@consume.errorMessage)
                    }
                }
            }
            block(PayloadConsumer(consumer), consumer)
            // Recorded after the callbacks run, so onLoading compares with the previous state, not
            // this one.
            latestViewState[key] = this
        }
    }

}
