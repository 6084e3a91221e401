/*
 * Gathers unrelated roles in one object: a factory for context-backed services, a forwarder of key
 * events to a message channel, a keyed pseudo-random function, binder calls to a map delegate, a
 * read-only snapshot of a map, a guarded extractor factory and a store of motion events keyed by
 * id. Constructors set kind and fill primary and secondary with the objects the role uses, and
 * methods cast those fields to the types their role needs. Callers must only use methods matching
 * the constructor they chose, since a mismatch fails at the cast. The map methods send a request
 * parcel to the delegate, read any reply before recycling it, and rethrow RemoteException as
 * RemoteCallException.
 */
package app.bridge;

import callbacks.ReplyHandler;

import mapmodel.RemoteCallException;
import mapmodel.TileOverlay;
import mapmodel.TileOverlayOptions;

import android.content.Context;
import android.media.MediaCodec;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.maps.model.CameraPosition;

import channels.KeyEventChannel;

import checks.Checks;
import common.HandledCallback;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Provider;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import keys.CharacterCombiner;

import macs.SmallInputPrf;

import messaging.MessageChannel;

import settings.ServiceConfig;

import delegate.ParcelHelper;
import maps.delegate.ProjectionDelegate;
import maps.delegate.ProjectionDelegateProxy;
import maps.delegate.TileOverlayDelegate;
import maps.delegate.TileOverlayDelegateProxy;
import maps.delegate.UiSettingsDelegate;
import maps.delegate.UiSettingsDelegateProxy;

import loaders.CallbackWrapper;
import loaders.ExtensionLoader;

import platform.PlatformComponent;
import platform.PlatformHost;

import prf.PseudoRandomFunction;

import services.ContextService;
import services.Service;
import services.ServiceFactory;

import extractors.Extractor;

import embedding.DelegateWrapper;
import embedding.KeyResponder;
import embedding.MotionEventId;

import mapdelegates.GoogleMapDelegate;

import io.flutter.plugin.editing.RegisterCall;

import unnamed.FipsSupport;

// One class serving several roles; kind selects the role and primary/secondary hold its state.
public final class MultiDelegate implements PlatformComponent, ServiceFactory, PseudoRandomFunction, KeyResponder {
    public static MultiDelegate INSTANCE;
    /**
     * Role tag set by each constructor; only compute reads it, where 5 selects AES-CMAC and any
     * other value the length split.
     */
    public int kind;
    /**
     * Role state whose type depends on the constructor; methods cast it without checking, so it
     * must match the method called.
     */
    public Object primary;
    /**
     * Second piece of role state; getUnmodifiableMap and getUiSettings fill it lazily when it is
     * null.
     */
    public Object secondary;

    /**
     * Builds any role directly, so the caller must supply objects of the types that role's methods
     * cast to, for example a SmallInputPrf and a MultiDelegate for the length-split compute.
     */
    public MultiDelegate(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiDelegate(PlatformHost host) {
        this.kind = 0;
        this.primary = host;
        this.secondary = new RegisterCall(27);
    }

    @Override
    public Service create() {
        return new ContextService((Context) primary, ((ServiceConfig) secondary).build());
    }

    @Override
    public void handleEvent(KeyEvent keyEvent, HandledCallback callback) {
        int action = keyEvent.getAction();
        // Only key down and key up are forwarded; any other action, such as ACTION_MULTIPLE,
        // reports unhandled at once and never reaches the combiner.
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.onHandled(false);
            return;
        }
        // The combined character is sent next to the raw codePoint, so the receiver gets both.
        Character character = ((CharacterCombiner) secondary).combine(keyEvent.getUnicodeChar());
        // Any action that passed the check and is not ACTION_DOWN is a key up.
        boolean isKeyUp = action != KeyEvent.ACTION_DOWN;
        MessageChannel channel = ((KeyEventChannel) primary).channel;
        HashMap hashMap = new HashMap();
        hashMap.put("type", isKeyUp ? "keyup" : "keydown");
        hashMap.put("keymap", "android");
        hashMap.put("flags", keyEvent.getFlags());
        // getUnicodeChar(0) ignores modifier state, so plainCodePoint can differ from codePoint
        // when shift is held, for example 'a' against 'A'.
        hashMap.put("plainCodePoint", keyEvent.getUnicodeChar(0));
        hashMap.put("codePoint", keyEvent.getUnicodeChar());
        hashMap.put("keyCode", keyEvent.getKeyCode());
        hashMap.put("scanCode", keyEvent.getScanCode());
        hashMap.put("metaState", keyEvent.getMetaState());
        hashMap.put("character", character.toString());
        hashMap.put("source", keyEvent.getSource());
        hashMap.put("deviceId", keyEvent.getDeviceId());
        hashMap.put("repeatCount", keyEvent.getRepeatCount());
        // Whether the event was handled is reported later, when the channel's reply reaches
        // callback through the two wrappers.
        channel.send(hashMap, new ReplyHandler(8, new CallbackWrapper(21, callback)));
    }

    @Override
    public byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException {
        switch (kind) {
            case 5:
                // AES-CMAC tags are 16 bytes, so longer outputs are rejected rather than padded.
                if (outputLength > 16) {
                    throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
                }
                // A new Mac is created and keyed on each call, so calls share no Mac state.
                Mac instance = Mac.getInstance("AESCMAC", (Provider) secondary);
                instance.init((SecretKeySpec) primary);
                byte[] doFinal = instance.doFinal(input);
                // A shorter output is a prefix of the tag: outputLength 10 keeps the first 10 of
                // 16 bytes, while 16 returns the tag unchanged.
                return outputLength != doFinal.length ? Arrays.copyOf(doFinal, outputLength) : doFinal;
            default:
                // Inputs of up to 64 bytes go to the first function, longer ones to the second.
                return input.length <= 64 ? ((SmallInputPrf) primary).compute(input, outputLength) : ((MultiDelegate) secondary).compute(input, outputLength);
        }
    }

    /**
     * Releases both role objects; the role must not be used after this.
     */
    public void clear() {
        primary = null;
        secondary = null;
    }

    public CameraPosition getCameraPosition() {
        try {
            GoogleMapDelegate mapDelegate = (GoogleMapDelegate) primary;
            // Sends an empty request and reads a CameraPosition from the reply, which is recycled
            // only after the read.
            Parcel reply = mapDelegate.transact(mapDelegate.newData(), 1);
            CameraPosition cameraPosition = ParcelHelper.readParcelable(reply, CameraPosition.CREATOR);
            reply.recycle();
            return cameraPosition;
        } catch (RemoteException e) {
            // Binder failures surface as the unchecked RemoteCallException, as in the other map
            // calls.
            throw new RemoteCallException(e);
        }
    }

    public TileOverlay getTileOverlay(TileOverlayOptions options) {
        try {
            GoogleMapDelegate mapDelegate = (GoogleMapDelegate) primary;
            Parcel data = mapDelegate.newData();
            // The options are written into the request before the transaction.
            ParcelHelper.writeParcelable(data, options);
            Parcel reply = mapDelegate.transact(data, 13);
            IBinder readStrongBinder = reply.readStrongBinder();
            TileOverlayDelegate tileOverlayDelegate;
            // No binder in the reply means no overlay, so the method ends up returning null.
            if (readStrongBinder == null) {
                tileOverlayDelegate = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
                // A binder in this process answers queryLocalInterface with its own object, which
                // is used directly; a remote binder gets a proxy instead.
                if (queryLocalInterface instanceof TileOverlayDelegate) {
                    tileOverlayDelegate = (TileOverlayDelegate) queryLocalInterface;
                } else {
                    tileOverlayDelegate = new TileOverlayDelegateProxy(readStrongBinder, "com.google.android.gms.maps.model.internal.ITileOverlayDelegate", 3);
                }
            }
            reply.recycle();
            if (tileOverlayDelegate != null) {
                return new TileOverlay(tileOverlayDelegate);
            }
            return null;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Synchronized so only the first caller builds the snapshot; it copies primary at that moment,
     * so later changes to primary are not seen.
     */
    public synchronized Map getUnmodifiableMap() {
        if (secondary == null) {
            secondary = Collections.unmodifiableMap(new HashMap((HashMap) primary));
        }
        return (Map) secondary;
    }

    public Extractor createExtractor(Object... args) {
        Constructor constructor = null;
        // Locks on the flag object itself; once a ClassNotFoundException sets it, later calls skip
        // the lookup and return null.
        synchronized (secondary) {
            if (!((AtomicBoolean) this.secondary).get()) {
                try {
                    // Looked up again on every call until ClassNotFoundException; any other
                    // failure is rethrown and leaves the flag unset.
                    constructor = ((ExtensionLoader) primary).getConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) secondary).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        // Null here means the extension class is missing, so no extractor is made.
        if (constructor == null) {
            return null;
        }
        try {
            // args go to the constructor positionally; a wrong count or type ends in
            // IllegalStateException.
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    public DelegateWrapper getProjection() {
        try {
            GoogleMapDelegate mapDelegate = (GoogleMapDelegate) primary;
            Parcel reply = mapDelegate.transact(mapDelegate.newData(), 26);
            IBinder readStrongBinder = reply.readStrongBinder();
            ProjectionDelegate projectionDelegate;
            if (readStrongBinder == null) {
                projectionDelegate = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                projectionDelegate = queryLocalInterface instanceof ProjectionDelegate ? (ProjectionDelegate) queryLocalInterface
                        : new ProjectionDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IProjectionDelegate", 3);
            }
            reply.recycle();
            // Unlike getTileOverlay, a null binder still yields a wrapper, holding a null
            // delegate, and nothing is cached.
            return new DelegateWrapper(projectionDelegate);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public DelegateWrapper getUiSettings() {
        try {
            // The settings wrapper is fetched once and cached in secondary; later calls make no
            // binder call.
            if (secondary == null) {
                GoogleMapDelegate mapDelegate = (GoogleMapDelegate) primary;
                Parcel reply = mapDelegate.transact(mapDelegate.newData(), 25);
                IBinder readStrongBinder = reply.readStrongBinder();
                UiSettingsDelegate uiSettingsDelegate;
                if (readStrongBinder == null) {
                    uiSettingsDelegate = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    uiSettingsDelegate = queryLocalInterface instanceof UiSettingsDelegate ? (UiSettingsDelegate) queryLocalInterface
                            : new UiSettingsDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3);
                }
                reply.recycle();
                secondary = new DelegateWrapper(uiSettingsDelegate);
            }
            return (DelegateWrapper) secondary;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setIndoorEnabled(boolean enabled) {
        try {
            GoogleMapDelegate mapDelegate = (GoogleMapDelegate) primary;
            Parcel data = mapDelegate.newData();
            // The boolean travels as an int, 1 for true and 0 for false.
            data.writeInt(enabled ? 1 : 0);
            // One-way call: no reply is read, so there is nothing to recycle.
            mapDelegate.transactOneway(data, 18);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Kind 6: primary is the channel handleEvent sends to, secondary the combiner it reads
     * characters from.
     */
    public MultiDelegate(KeyEventChannel keyEventChannel) {
        this.kind = 6;
        this.secondary = new CharacterCombiner();
        this.primary = keyEventChannel;
    }

    /**
     * Returns and forgets the event with this id after discarding every queued id below it
     * together with its event; returns null when the id was never stored or was already discarded.
     */
    public MotionEvent takeEvent(MotionEventId motionEventId) {
        long eventId = motionEventId.id;
        LongSparseArray longSparseArray = (LongSparseArray) this.primary;
        PriorityQueue priorityQueue = (PriorityQueue) this.secondary;
        // The queue yields the smallest id first, so this stops at the first id not below eventId;
        // with queue 3, 5, 8 and eventId 5 it drops 3, then 5 is polled below, leaving 8.
        while (!priorityQueue.isEmpty() && ((Long) priorityQueue.peek()).longValue() < eventId) {
            longSparseArray.remove((Long) priorityQueue.poll());
        }
        if (!priorityQueue.isEmpty() && ((Long) priorityQueue.peek()).longValue() == eventId) {
            priorityQueue.poll();
        }
        MotionEvent motionEvent = (MotionEvent) longSparseArray.get(eventId);
        longSparseArray.remove(eventId);
        return motionEvent;
    }

    /**
     * 7 prepares the id-to-event store and id queue for takeEvent, 10 leaves both fields null, and
     * any other value prepares the map for getUnmodifiableMap.
     */
    public MultiDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.primary = new LongSparseArray();
                this.secondary = new PriorityQueue();
                return;
            case 10:
                return;
            default:
                this.primary = new HashMap();
                return;
        }
    }

    /**
     * Kind 8: keeps the given crypto info and a new Pattern with zero blocks to encrypt and zero
     * to skip.
     */
    public MultiDelegate(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 8;
        this.primary = cryptoInfo;
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Kind 9: the map delegate must be non-null; secondary starts null so getUiSettings fetches on
     * first use.
     */
    public MultiDelegate(GoogleMapDelegate mapDelegate) {
        this.kind = 9;
        Checks.checkNotNull(mapDelegate);
        this.primary = mapDelegate;
    }

    /**
     * Kind 3: the flag starts false, so createExtractor tries the loader.
     */
    public MultiDelegate(ExtensionLoader loader) {
        this.kind = 3;
        this.primary = loader;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Kind 5: fails early when FipsSupport reports incompatibility; otherwise the key bytes become
     * an AES key used with the given provider.
     */
    public MultiDelegate(byte[] keyBytes, Provider provider) throws GeneralSecurityException {
        this.kind = 5;
        if (!FipsSupport.isCompatible(1)) {
            throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
        }
        this.primary = new SecretKeySpec(keyBytes, "AES");
        this.secondary = provider;
    }

    /**
     * Delegates to the two-argument constructor with a default ServiceConfig.
     */
    public MultiDelegate(Context context) {
        this(context, new ServiceConfig(1));
    }

    public MultiDelegate(Context context, ServiceConfig config) {
        this.kind = 1;
        // Stores the application context rather than the one passed in, so the service does not
        // keep a shorter-lived context alive.
        this.primary = context.getApplicationContext();
        this.secondary = config;
    }
}
