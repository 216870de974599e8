/*
 * Empty marker interface for remote models such as ReferOptionsRemote.
 */
package io.galvito.remote.api.models

interface RemoteModel
