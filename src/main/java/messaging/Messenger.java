/*
 * The one-method transport behind MessageChannel. It takes a channel name, a message and a reply
 * handler.
 */
package messaging;

import callbacks.ReplyHandler;

/**
 * The engine's side: carries a message to the handler of the named channel and its answer to the
 * reply.
 */
public interface Messenger {
    void send(String channel, Object message, ReplyHandler reply);
}
