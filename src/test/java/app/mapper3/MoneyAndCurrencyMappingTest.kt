/*
 * Checks CurrencyMapper in both directions over every constant of both enums, so a constant added
 * to only one of them breaks a test. mapFromItem, the generic entry point, is checked to turn a
 * domain code into the remote constant of the same name.
 */
package app.mapper3

import app.model2.CurrencyCode
import io.galvito.remote.api.models.responses.CurrencyRemote
import org.junit.Assert.assertEquals
import org.junit.Test

/** Currency codes cross the remote/domain boundary one to one, by name, in both directions. */
class MoneyAndCurrencyMappingTest {

    private val mapper = CurrencyMapper()

    @Test
    fun everyDomainCurrencyMapsToTheRemoteCodeOfTheSameNameAndBack() {
        for (code in CurrencyCode.values()) {
            val remote = mapper.toRemote(code)
            assertEquals(code.name, remote.name)
            assertEquals(code, mapper.toModel(remote))
        }
    }

    @Test
    fun everyRemoteCurrencyHasADomainCounterpart() {
        // Starting from the remote side catches a remote constant with no domain match, which the
        // loop over domain codes would never reach.
        for (remote in CurrencyRemote.values()) {
            assertEquals(remote, mapper.toRemote(mapper.toModel(remote)))
        }
    }

    @Test
    fun mapFromItemSendsACurrencyToItsRemoteCode() {
        assertEquals(CurrencyRemote.KWD, mapper.mapFromItem(CurrencyCode.KWD))
        assertEquals(CurrencyRemote.EGP, mapper.mapFromItem(CurrencyCode.EGP))
    }
}
