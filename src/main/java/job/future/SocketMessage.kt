package job.future

/**
 * One message received on a socket event: the arguments the socket delivered with the event, in
 * order (for the app's events, the first is the JSON payload).
 */
class SocketMessage(val arguments: List<Any?>)
