/*
 * Exercises MultiDelegate in several roles picked by its constructor argument: a service factory
 * over a context, a loader that builds extractors from a class name and parameter types, a store
 * of motion events keyed by id, and a holder of a map snapshot. It also checks the text form of
 * CallEnvelope. Each test reaches into the delegate's primary and secondary fields and casts them
 * to the type it expects that constructor to have put there. Robolectric supplies the Application,
 * MotionEvent and LongSparseArray.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.util.LongSparseArray;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tasks.CallEnvelope;
import embedding.MotionEventId;
import extractors.Extractor;
import loaders.ExtensionLoader;
import navigation.EntryOwner;
import services.ContextService;
import settings.ServiceConfig;

@RunWith(RobolectricTestRunner.class)
public class OtherRolesTest {
    /** An extension's extractor: extensions come from outside the library. */
    public static class TestExtractor implements Extractor {
        public final String name;

        /**
         * Its single String constructor matches the String.class parameter type handed to the
         * loader below, so the loader can build it from the "opus" argument.
         */
        public TestExtractor(String name) {
            this.name = name;
        }
    }

    @Test
    public void factoryBuildsServicesOnTheApplicationContext() {
        Application application = RuntimeEnvironment.getApplication();
        // Wrapping the Application checks that services receive the application context and not
        // the wrapper: first.context must be the Application itself.
        MultiDelegate factory = new MultiDelegate(new ContextWrapper(application));
        ContextService first = (ContextService) factory.create();
        ContextService second = (ContextService) factory.create();
        assertNotSame(first, second);
        assertSame(application, first.context);
        // Without a ServiceConfig, each service is expected to get its own config with value 1;
        // the two-argument constructor below passes one holding 7.
        assertEquals(1, first.config.value);
        assertNotSame(first.config, second.config);
        ContextService configured = (ContextService) new MultiDelegate(application, new ServiceConfig(7)).create();
        assertEquals(7, configured.config.value);
    }

    @Test
    public void extensionLoaderBuildsPresentExtractors() {
        // The name uses the binary form with $ that nested classes have, and String.class lists
        // the constructor's parameter types.
        MultiDelegate loader = new MultiDelegate(new ExtensionLoader("app.bridge.OtherRolesTest$TestExtractor", String.class));
        Extractor extractor = loader.createExtractor("opus");
        assertEquals("opus", ((TestExtractor) extractor).name);
        // 42 is an Integer, which fits no String constructor, so the loader must throw
        // IllegalStateException rather than return null.
        assertThrows(IllegalStateException.class, () -> loader.createExtractor(42));
    }

    @Test
    public void extensionLoaderFailures() {
        // A class that can't be found yields null and sets the AtomicBoolean in secondary; later
        // calls keep returning null.
        MultiDelegate missing = new MultiDelegate(new ExtensionLoader("app.bridge.Missing"));
        assertNull(missing.createExtractor());
        assertTrue(((AtomicBoolean) missing.secondary).get());
        assertNull(missing.createExtractor());
        // StringBuilder exists but is not an Extractor, so every call throws and the flag in
        // secondary stays false.
        MultiDelegate notExtractor = new MultiDelegate(new ExtensionLoader("java.lang.StringBuilder"));
        assertThrows(RuntimeException.class, () -> notExtractor.createExtractor());
        assertThrows(RuntimeException.class, () -> notExtractor.createExtractor());
        assertFalse(((AtomicBoolean) notExtractor.secondary).get());
    }

    @Test
    public void takeEventDropsOlderEvents() {
        // Built with 7, the delegate keeps events in primary and their ids in secondary, a queue
        // whose head is the smallest id.
        MultiDelegate store = new MultiDelegate(7);
        LongSparseArray<MotionEvent> events = (LongSparseArray<MotionEvent>) store.primary;
        PriorityQueue<Long> ids = (PriorityQueue<Long>) store.secondary;
        for (long id : new long[]{3, 5, 8}) {
            events.put(id, MotionEvent.obtain(0, id, MotionEvent.ACTION_DOWN, 0, 0, 0));
            ids.add(id);
        }
        MotionEvent five = events.get(5);
        // Taking id 5 returns its event and drops every older id too: 3 leaves both the array and
        // the queue, so only 8 remains, giving size 1 and head 8.
        assertSame(five, store.takeEvent(new MotionEventId(5)));
        assertNull(events.get(3));
        assertEquals(1, events.size());
        assertEquals(Long.valueOf(8), ids.peek());
        // A second take of 5 finds nothing, since it was removed.
        assertNull(store.takeEvent(new MotionEventId(5)));
    }

    @Test
    public void unmodifiableMapIsASnapshot() {
        MultiDelegate snapshot = new MultiDelegate(2);
        HashMap<String, Integer> primary = (HashMap<String, Integer>) snapshot.primary;
        primary.put("a", 1);
        // The first call copies the current contents; the later put of "b" must not show up, and a
        // repeat call must return the same object, not a fresh copy.
        Map map = snapshot.getUnmodifiableMap();
        primary.put("b", 2);
        assertSame(map, snapshot.getUnmodifiableMap());
        assertEquals(Map.of("a", 1), map);
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", 3));
    }

    @Test
    public void backStackEntryPrintsItsCount() {
        // toString is expected to be BackStackEntry{ plus a hex identity and }, with " #4"
        // inserted only after count is set to 4.
        CallEnvelope entry = new CallEnvelope(new EntryOwner());
        assertTrue(entry.toString().matches("BackStackEntry\\{[0-9a-f]+\\}"));
        entry.count = 4;
        assertTrue(entry.toString().matches("BackStackEntry\\{[0-9a-f]+ #4\\}"));
    }
}
