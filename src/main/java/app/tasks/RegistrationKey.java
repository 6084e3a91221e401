/*
 * Serves as a value key made from a context Holder, an API handle and a tag. equals compares all
 * three with Checks.equal, and hashCode returns a hash computed once in the constructor.
 */
package app.tasks;

import java.util.Arrays;

import api.ApiHandle;
import checks.Checks;
import util.Holder;

public final class RegistrationKey {
    public final Holder context;
    public final int hash;
    public final ApiHandle handle;
    public final String tag;

    public RegistrationKey(Holder context, ApiHandle handle, String tag) {
        this.context = context;
        this.handle = handle;
        this.tag = tag;
        // Caching the hash works because all three fields are final, and equal fields give equal
        // Arrays.hashCode results.
        this.hash = Arrays.hashCode(new Object[]{context, handle, tag});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RegistrationKey)) {
            return false;
        }
        RegistrationKey other = (RegistrationKey) obj;
        return Checks.equal(this.context, other.context) && Checks.equal(this.handle, other.handle) && Checks.equal(this.tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
