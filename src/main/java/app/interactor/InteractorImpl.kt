/*
 * Bridges AnonymousUserRepository to AnonymousUserStateHolder, and maps between its status and
 * actions and the app models through mappers got from ServiceLocator.
 */
package app.interactor

import app.auth.session.AnonymousUserStateHolder
import app.mapper3.ServiceLocator
import app.model2.AnonymousUserStatusItem as AnonymousUser
import app.model2.AttachAction

internal class InteractorImpl(
    private val interactor: AnonymousUserStateHolder
) : AnonymousUserRepository {

    /**
     * Clearing means putting the holder back in its initial state.
     */
    override suspend fun clear() = interactor.initialize()

    override suspend fun load(): AnonymousUser {
        // The mapper is looked up on each call, not kept in a field.
        val encrypter = ServiceLocator.instance.userStateMapper()
        return encrypter.toModel(interactor.getStatus())
    }

    override suspend fun save(action: AttachAction) {
        val dto = ServiceLocator.instance.attachActionMapper().mapFromItem(action)
        return interactor.dispatch(dto)
    }
}
