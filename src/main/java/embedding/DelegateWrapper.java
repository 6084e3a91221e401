/*
 * Holds one IInterface delegate in a final field.
 */
package embedding;

import android.os.IInterface;

public final class DelegateWrapper {
    public final IInterface delegate;

    public DelegateWrapper(IInterface delegate) {
        this.delegate = delegate;
    }
}
