/*
 * A checked ApiException that is built only from a Status.
 */
package api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class ApiFailure extends ApiException {
    public ApiFailure(Status status) {
        super(status);
    }
}
