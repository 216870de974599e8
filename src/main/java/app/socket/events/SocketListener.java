/*
 * Declares callbacks for named socket events and for socket closure.
 */
package app.socket.events;

import job.future.SocketMessage;

public interface SocketListener {

    void onEvent(String eventName, SocketMessage socketMessage);

    void onClose(String msg);

}
