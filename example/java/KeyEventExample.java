/*
 * Builds a KeyEventChannel on a DartSideStandIn and wraps it in MultiDelegate. It then sends a
 * Shift+A key down and a key up, and each answer comes back through that event's callback. The
 * handler is registered before any event is sent, so both events find it.
 */
import android.view.KeyEvent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.MultiDelegate;
import channels.KeyEventChannel;
import standins.DartSideStandIn;

/**
 * Sends Shift+A down and up through MultiDelegate to the Dart-side stand-in, which answers
 * handled for key down only. Robolectric hosts Android. Run: mvn -B test -Dtest=KeyEventExample
 */
@RunWith(RobolectricTestRunner.class)
public class KeyEventExample {
    @Test
    public void run() {
        DartSideStandIn dartSide = new DartSideStandIn();
        dartSide.setHandler("flutter/keyevent", message -> {
            System.out.println("Dart side received: " + message);
            // Key down answers handled true and key up answers false, so the callback should print
            // true first and then false.
            return Map.of("handled", "keydown".equals(((Map<?, ?>) message).get("type")));
        });
        MultiDelegate responder = new MultiDelegate(new KeyEventChannel(dartSide));
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // Down time, event time and repeat count are all 0, and Shift is in the meta state so
            // the shifted character is reported.
            KeyEvent event = new KeyEvent(0, 0, action, KeyEvent.KEYCODE_A, 0, KeyEvent.META_SHIFT_ON);
            responder.handleEvent(event, handled -> System.out.println("HandledCallback got: " + handled));
        }
    }
}
