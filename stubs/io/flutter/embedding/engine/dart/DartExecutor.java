// Stand-in for Flutter's DartExecutor: no Dart code runs here. As the engine's messenger it hands a
// message sent on a channel to the handler registered under that name, and its reply back.
package io.flutter.embedding.engine.dart;

import java.util.Map;
import java.util.TreeMap;

public final class DartExecutor implements wb.f_2 {
    private final Map<String, BinaryMessageHandler> handlers = new TreeMap<>();

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        BinaryReply reply = callback != null ? callback : result -> { };
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public Iterable<String> getChannels() {
        return handlers.keySet();
    }
}
