/*
 * Holds the TileOverlayDelegate of one overlay in a final field.
 */
package mapmodel;

import maps.delegate.TileOverlayDelegate;

public final class TileOverlay {
    public final TileOverlayDelegate delegate;

    public TileOverlay(TileOverlayDelegate delegate) {
        this.delegate = delegate;
    }
}
