/*
 * Binds a channel name to a Messenger. send passes the message and its reply handler on under that
 * fixed name.
 */
package messaging;

import callbacks.ReplyHandler;

/**
 * A named channel over a messenger.
 */
public final class MessageChannel {
    public final Messenger messenger;
    public final String name;

    public MessageChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, ReplyHandler reply) {
        messenger.send(name, message, reply);
    }
}
