// Stand-in for the Flutter engine and its Dart framework, which can't be had here: its caller
// registers the Dart side's handler per channel name; each message goes to the handler of its
// channel and the handler's answer to the reply. A channel with no handler is answered with null.
package standins;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import callbacks.ReplyHandler;
import messaging.Messenger;

public final class DartSideStandIn implements Messenger {
    private final Map<String, Function<Object, Object>> handlers = new HashMap<>();

    public void setHandler(String channel, Function<Object, Object> handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, ReplyHandler reply) {
        Function<Object, Object> handler = handlers.get(channel);
        // Answers before send returns, on the caller's thread, unlike the engine, which replies
        // asynchronously.
        reply.reply(handler == null ? null : handler.apply(message));
    }
}
