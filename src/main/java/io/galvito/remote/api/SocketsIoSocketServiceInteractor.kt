/*
 * Opens a Socket.IO connection for one ride and turns the server's update events into a stream of
 * TripUpdateRemote values. subscribeToRideUpdates builds a fresh socket, registers its handlers,
 * connects, and returns a PublishSubject. On connect the socket sends a subscribe request carrying
 * the ride id. The location and ETA handlers are added only when isRideStartedOrStopped is set,
 * and the broken-promise handler only when realTimeTripStatusFlag is set. Each handler parses the
 * event's first argument with its own Moshi adapter and pushes the result to the subject, and the
 * socket is closed once the stream ends with no observers left.
 */
package io.galvito.remote.api

import io.socket.client.Manager
import io.socket.client.IO.Options
import io.socket.client.Socket
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.Observer
import logging.extensions.log
import logging.extensions.logException
import logtags.LogTag
import io.galvito.remote.api.models.TripUpdateRemote
import io.galvito.remote.api.models.failedTripUpdate
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.net.URI
import io.reactivex.subjects.PublishSubject

class SocketsIoSocketServiceInteractor(
    private val socketsBaseUrl: String,
    okHttpClient: OkHttpClient,
    moshi: Moshi,
) : SocketsService {

    private val okHttpClient = okHttpClient
    private val tripUpdateMessageSerializer = moshi.adapter(TripUpdateRemote.BusUpdateRemote::class.java)
    private val etaUpdateMessageSerializer = moshi.adapter(TripUpdateRemote.ETAUpdateRemote::class.java)
    private val brokenPromiseUpdateMessageSerializer = moshi.adapter(TripUpdateRemote.BrokenPromiseUpdateRemote::class.java)

    override fun subscribeToRideUpdates(
        socketChannelID: String,
        socketsToken: String,
        isRideStartedOrStopped: Boolean,
        realTimeTripStatusFlag: Boolean,
    ): Observable<TripUpdateRemote> {
        // A PublishSubject delivers only to observers subscribed at emission time, which is why
        // each handler checks hasObservers before pushing.
        val action: PublishSubject<TripUpdateRemote> = PublishSubject.create()
        val socket = createSocket(socketsToken)

        // With reconnection enabled this handler runs on every successful connect, so the
        // subscribe request is sent again after each reconnect.
        socket.on("connect") {
            val subscribeBody = JSONArray().apply {
                put(
                    JSONObject().apply {
                        put("rideId", socketChannelID)
                    }
                )
            }
            socket.emit(EVENT_SUBSCRIBE_RIDE, subscribeBody)
        }.on("connect_timeout") {
            // A timeout logs the error, closes the socket and emits failedTripUpdate; the subject
            // is not completed.
            handleError(it, socket, action, failedTripUpdate)
        }
        if (isRideStartedOrStopped) {
            socket.on(RIDE_EVENT_NAME) {
                val jsonObject = it[0] as JSONObject
                try {
                    // The !! turns a null parse result into an exception, so it is logged and
                    // dropped like any other parse failure.
                    val tripUpdate = tripUpdateMessageSerializer.fromJson(jsonObject.toString())!!
                    if (action.hasObservers()) {
                        action.onNext(tripUpdate)
                    } else {
                        // An update with no one listening closes the socket, which ends further
                        // events for this subscription.
                        handleError("socket has no observer", socket, action, failedTripUpdate)
                    }
                } catch (e: Exception) {
                    LogTag.REMOTE.logException(e)
                }
            }.on(ETA_EVENT_NAME) {
                val jsonObject = it[0] as JSONObject
                try {
                    val etaUpdate = etaUpdateMessageSerializer.fromJson(jsonObject.toString())!!
                    if (action.hasObservers()) {
                        action.onNext(etaUpdate)
                    } else {
                        handleError("socket has no observer", socket, action, failedTripUpdate)
                    }
                } catch (e: Exception) {
                    LogTag.REMOTE.logException(e)
                }
            }
        }
        if (realTimeTripStatusFlag) {
            socket.on(BROKEN_PROMISE_UPDATE_EVENT_NAME) {
                val jsonObject = it[0] as JSONObject
                try {
                    val etaUpdate = brokenPromiseUpdateMessageSerializer.fromJson(jsonObject.toString())!!
                    if (action.hasObservers()) {
                        action.onNext(etaUpdate)
                    } else {
                        handleError("socket has no observer", socket, action, failedTripUpdate)
                    }
                } catch (e: Exception) {
                    LogTag.REMOTE.logException(e)
                }
            }
        }
        // Connecting only after every handler is registered means no event can arrive before its
        // handler exists.
        socket.connect()
        // doFinally runs when a downstream subscription completes, errors or is disposed; the
        // socket closes only once the last observer is gone.
        return action.doFinally { if (!action.hasObservers()) socket.close() }
    }

    private fun createSocket(socketsToken: String): Socket {
        val options = Options()
        // forceNew gives each call its own connection, so separate ride subscriptions never share
        // a socket.
        options.forceNew = true
        options.reconnection = true
        // The sockets token travels as a query parameter of the connection URL.
        options.query = "token=$socketsToken"
        options.callFactory = okHttpClient
        // Only the websocket transport is allowed, and the same OkHttp client backs both HTTP
        // calls and the websocket.
        options.transports = arrayOf("websocket")
        options.webSocketFactory = okHttpClient

        val manager = Manager(URI(socketsBaseUrl), options)

        // All events are exchanged on this namespace of the manager's connection.
        return manager.socket("/customer-v2")
    }

    /**
     * Closes the socket before pushing the fallback value, so observers receive failedTripUpdate
     * after the connection is already shut.
     */
    private fun handleError(error: Any, socket: Socket, emitter: Observer<TripUpdateRemote>, failedTripUpdate: TripUpdateRemote) {
        LogTag.REMOTE.log("Sockets Error: $error")
        socket.close()
        emitter.onNext(failedTripUpdate)
    }

    companion object {
        private const val EVENT_SUBSCRIBE_RIDE = "ride:subscribe"
        private const val RIDE_EVENT_NAME = "ride:location:update"
        private const val ETA_EVENT_NAME = "ride:eta:update"
        private const val BROKEN_PROMISE_UPDATE_EVENT_NAME = "ride:broken_promise:update"
    }
}
