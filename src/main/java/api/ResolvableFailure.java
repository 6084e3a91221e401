/*
 * An ApiFailure subtype whose constructor only forwards the Status upward.
 */
package api;

import com.google.android.gms.common.api.Status;

/**
 * A failure whose status carries a resolution.
 */
public class ResolvableFailure extends ApiFailure {
    public ResolvableFailure(Status status) {
        super(status);
    }
}
