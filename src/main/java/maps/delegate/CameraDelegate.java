/*
 * An IInterface subtype that declares no methods of its own.
 */
package maps.delegate;

import android.os.IInterface;

public interface CameraDelegate extends IInterface {
}
