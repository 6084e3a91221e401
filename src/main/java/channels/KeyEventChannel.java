/*
 * Opens the "flutter/keyevent" MessageChannel on the given Messenger, so every send through it
 * goes to that channel name.
 */
package channels;

import messaging.MessageChannel;
import messaging.Messenger;

/**
 * The channel that key events travel on to the framework.
 */
public final class KeyEventChannel {
    public final MessageChannel channel;

    public KeyEventChannel(Messenger messenger) {
        this.channel = new MessageChannel(messenger, "flutter/keyevent");
    }
}
