/*
 * Bundles an owner, a payload, a counter and a flag, and each of the three constructors stamps a
 * different kind: 0 for a Holder with a feature array, 1 for an entry owner with a new empty list,
 * and 2 for a key dispatcher with a key event. Readers must check kind before casting owner or
 * payload. toString gives a BackStackEntry label only for kind 1.
 */
package app.tasks;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Objects;

import common.ClientFeature;
import input.KeyDispatcher;
import navigation.EntryOwner;
import util.Holder;

public final class CallEnvelope {
    public final Object owner;
    public final Object payload;
    // Records which constructor built this envelope.
    public final int kind;
    public int count;
    public boolean hasPayload;

    public CallEnvelope(Holder owner, ClientFeature[] features, boolean resolve, int count) {
        this.kind = 0;
        this.owner = owner;
        this.payload = features;
        // The flag is true only when a feature array exists and resolve was requested;
        // FeatureApiCall rejects mode 2 when it is set.
        this.hasPayload = features != null && resolve;
        this.count = count;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder builder = new StringBuilder(128);
                builder.append("BackStackEntry{");
                builder.append(Integer.toHexString(System.identityHashCode(this)));
                // For kind 1 the constructor sets count to -1, so the suffix appears only once a
                // non-negative value is stored; count 3 gives BackStackEntry{hex #3}.
                if (this.count >= 0) {
                    builder.append(" #");
                    builder.append(this.count);
                }
                builder.append("}");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public CallEnvelope(EntryOwner entryOwner) {
        this.kind = 1;
        Objects.requireNonNull(entryOwner);
        this.payload = new ArrayList();
        this.count = -1;
        this.owner = entryOwner;
    }

    public CallEnvelope(KeyDispatcher dispatcher, KeyEvent keyEvent) {
        this.kind = 2;
        this.owner = dispatcher;
        // For kind 2, count holds the number of dispatcher handlers at construction.
        this.count = dispatcher.handlers.length;
        this.hasPayload = false;
        this.payload = keyEvent;
    }
}
