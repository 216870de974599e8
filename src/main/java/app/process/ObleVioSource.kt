/*
 * Implements Processor by forwarding each process() call to the interactor's getObleVioList.
 */
package app.process

import io.galvito.remote.api.ApiServiceInteractor

class ObleVioSource(private val apiServiceInteractor: ApiServiceInteractor) : Processor {
    override suspend fun process() = apiServiceInteractor.getObleVioList()
}
