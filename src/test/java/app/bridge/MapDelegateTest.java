/*
 * Drives MultiDelegate over a GoogleMapDelegate whose binder is a MapServiceStandIn. Each test
 * checks what a map call reads from that service or sends to it. service and map are instance
 * fields, so each test gets fresh ones. mapOn lets a test put any other binder underneath.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import embedding.DelegateWrapper;
import mapdelegates.GoogleMapDelegate;
import mapmodel.RemoteCallException;
import mapmodel.TileOverlay;
import mapmodel.TileOverlayOptions;
import maps.delegate.MarkerDelegate;
import maps.delegate.MarkerDelegateProxy;
import maps.delegate.MarkerDelegateStub;
import standins.MapServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class MapDelegateTest {
    private final MapServiceStandIn service = new MapServiceStandIn();
    private final MultiDelegate map = mapOn(service);

    private static MultiDelegate mapOn(IBinder binder) {
        // Uses the service's own DESCRIPTOR, so that is the interface token newData writes.
        return new MultiDelegate(new GoogleMapDelegate(binder, MapServiceStandIn.DESCRIPTOR, 3));
    }

    @Test
    public void cameraPositionComesFromTheService() {
        service.camera = new CameraPosition(new LatLng(48.85, 2.35), 12f, 30f, 90f);
        assertEquals(service.camera, map.getCameraPosition());
        // A second position must come back as well, which shows the value is read from the service
        // on every call and not kept.
        service.camera = new CameraPosition(new LatLng(-33.9, 151.2), 5f, 0f, 0f);
        assertEquals(service.camera, map.getCameraPosition());
    }

    @Test
    public void tileOverlayWrapsTheOverlayTheServiceMade() {
        TileOverlay first = map.getTileOverlay(new TileOverlayOptions());
        assertSame(service.lastOverlay, first.delegate.asBinder());
        TileOverlay second = map.getTileOverlay(new TileOverlayOptions());
        assertSame(service.lastOverlay, second.delegate.asBinder());
        // Each call makes a new overlay on the service, and each TileOverlay wraps its own binder.
        assertNotSame(first.delegate.asBinder(), second.delegate.asBinder());
        // Null options give a null overlay, not an exception.
        assertNull(map.getTileOverlay(null));
    }

    @Test
    public void projectionWrapsTheServiceProjection() {
        assertSame(service.projection, map.getProjection().delegate.asBinder());
    }

    @Test
    public void uiSettingsAreFetchedOnce() {
        DelegateWrapper settings = map.getUiSettings();
        assertSame(service.uiSettings, settings.delegate.asBinder());
        // Counts transactions after the first fetch. The second getUiSettings must return the same
        // wrapper and make no new transaction.
        int transactions = service.transactions;
        assertSame(settings, map.getUiSettings());
        assertEquals(transactions, service.transactions);
    }

    @Test
    public void indoorFlagReachesTheService() {
        map.setIndoorEnabled(true);
        assertTrue(service.indoorEnabled);
        // Setting false afterwards shows that the flag is sent on every call, not only when it is
        // true.
        map.setIndoorEnabled(false);
        assertFalse(service.indoorEnabled);
    }

    @Test
    public void remoteFailureBecomesRemoteCallException() {
        Binder failing = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Every transaction on this binder fails, so getCameraPosition must report the
                // failure as RemoteCallException.
                throw new RemoteException("gone");
            }
        };
        assertThrows(RemoteCallException.class, () -> mapOn(failing).getCameraPosition());
    }

    @Test
    public void markerStubGivesAProxyOnARemoteBinder() {
        // A null binder gives a null interface.
        assertNull(MarkerDelegateStub.asInterface(null));
        Binder remote = new Binder();
        MarkerDelegate marker = MarkerDelegateStub.asInterface(remote);
        // A plain Binder has no attached interface, so asInterface returns a proxy on that same
        // binder.
        assertTrue(marker instanceof MarkerDelegateProxy);
        assertSame(remote, marker.asBinder());
    }

    @Test
    public void nullMapDelegateIsRefused() {
        // The cast selects the GoogleMapDelegate constructor, and null must throw
        // NullPointerException there.
        assertThrows(NullPointerException.class, () -> new MultiDelegate((GoogleMapDelegate) null));
    }
}
