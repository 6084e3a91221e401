/*
 * Checks the key path from end to end: MultiDelegate over a KeyEventChannel on a DartSideStandIn,
 * and the map sent for each key event. It also checks how answers and missing answers become the
 * handled flag, which actions are skipped, and CharacterCombiner's dead-key handling. JUnit builds
 * a new instance for each test, so received and handled start empty every time.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tasks.CallEnvelope;
import channels.KeyEventChannel;
import embedding.KeyResponder;
import input.KeyDispatcher;
import keys.CharacterCombiner;
import standins.DartSideStandIn;

@RunWith(RobolectricTestRunner.class)
public class KeyEventsTest {
    private final DartSideStandIn dartSide = new DartSideStandIn();
    private final List<Map<?, ?>> received = new ArrayList<>();
    private final List<Boolean> handled = new ArrayList<>();
    private final MultiDelegate responder = new MultiDelegate(new KeyEventChannel(dartSide));

    @Test
    public void shiftAReachesTheDartSideAndItsAnswerReachesTheCallback() {
        dartSide.setHandler("flutter/keyevent", message -> {
            received.add((Map<?, ?>) message);
            // Down answers true and up answers false, so the callback list must read [true, false]
            // in send order.
            return Map.of("handled", "keydown".equals(((Map<?, ?>) message).get("type")));
        });
        responder.handleEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_SHIFT_ON), handled::add);
        responder.handleEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0, KeyEvent.META_SHIFT_ON), handled::add);

        assertEquals(List.of(true, false), handled);
        assertEquals(2, received.size());
        Map<?, ?> down = received.get(0);
        assertEquals("keydown", down.get("type"));
        assertEquals("keyup", received.get(1).get("type"));
        assertEquals("android", down.get("keymap"));
        assertEquals(KeyEvent.KEYCODE_A, down.get("keyCode"));
        // Shift is on, so the code point is 'A', while plainCodePoint, read without the meta
        // state, is 'a'.
        assertEquals((int) 'A', down.get("codePoint"));
        assertEquals((int) 'a', down.get("plainCodePoint"));
        assertEquals("A", down.get("character"));
        assertEquals(KeyEvent.META_SHIFT_ON, down.get("metaState"));
        assertEquals(0, down.get("repeatCount"));
    }

    @Test
    public void noHandlerOrNoAnswerCountsAsNotHandled() {
        // Sent before any handler is set; the test expects this event to count as not handled.
        responder.handleEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B), handled::add);
        // An empty map has no "handled" entry, so ReplyHandler gives false.
        dartSide.setHandler("flutter/keyevent", message -> Map.of());
        responder.handleEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B), handled::add);
        assertEquals(List.of(false, false), handled);
    }

    @Test
    public void otherActionsAreNotHandledAndNotSent() {
        dartSide.setHandler("flutter/keyevent", message -> {
            received.add((Map<?, ?>) message);
            return Map.of("handled", true);
        });
        // ACTION_MULTIPLE with repeat count 3: the callback still fires with false, and nothing
        // reaches the handler.
        responder.handleEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3), handled::add);
        assertEquals(List.of(false), handled);
        assertTrue(received.isEmpty());
    }

    @Test
    public void deadKeyCombinesWithTheNextCodePointOnly() {
        CharacterCombiner combiner = new CharacterCombiner();
        // The accent flag makes '`' a pending dead key, and nothing is combined yet.
        combiner.combine('`' | KeyCharacterMap.COMBINING_ACCENT);
        assertEquals(Character.valueOf('è'), combiner.combine('e'));
        // The accent was used up by 'e', so 'a' comes back unchanged.
        assertEquals(Character.valueOf('a'), combiner.combine('a'));
    }

    @Test
    public void envelopeRecordsHowManyHandlersTheDispatcherHas() {
        KeyDispatcher dispatcher = new KeyDispatcher(new KeyResponder[]{responder, responder});
        // The same responder passed twice still counts as two handlers.
        assertEquals(2, new CallEnvelope(dispatcher, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)).count);
    }
}
