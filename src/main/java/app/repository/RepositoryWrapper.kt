/*
 * Exposes a processor's suspending process call as fetch, returning its result.
 */
package app.repository

import app.process.Processor

class RepositoryWrapper(private val repo: Processor) {
  suspend fun fetch() = repo.process()
}
