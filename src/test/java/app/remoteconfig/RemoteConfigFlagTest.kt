/*
 * Reads the broken-promise flag through RemoteConfigFlags, RemoteConfigRepository2 and
 * CacheInteractor, all built over one RemoteConfigManager. It shows that setting a default on the
 * manager's remoteConfig changes what the flags object returns on its next read.
 */
package app.remoteconfig

import app.config.RemoteConfigFlags
import app.logging.LogManager
import app.remoteconfig.cache.CacheInteractor
import app.strings.RemoteConfigManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher's broken-promise flag, read through the app's own remote-config path. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigFlagTest {

    @Test
    fun aFlagSetThroughTheConfigPathChangesWhatTheAppReads() {
        // The app installs its logger at start (AppInitializer); the repository logs each read.
        LogManager.LogManagerBuilder().addPlatformLogger().install()
        val manager = RemoteConfigManager(3600, 10_000)
        // The repository and the cache interactor both wrap this manager's remoteConfig, so one
        // change to it reaches every read.
        val flags = RemoteConfigFlags(RemoteConfigRepository2(manager, CacheInteractor(manager.remoteConfig)))
        // With no value set for the key, the flag reads false.
        assertFalse(flags.isRemoteConfigEnabled())

        // The flag is read again on each call, so the new default shows up without rebuilding
        // flags.
        manager.remoteConfig.setDefaultsAsync(mapOf<String, Any>("customer_app_broken_promise_enabled" to true))
        assertTrue(flags.isRemoteConfigEnabled())
    }
}
