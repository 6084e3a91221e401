/*
 * Holds one int. build returns a new instance with the same value, never this one.
 */
package settings;

public final class ServiceConfig {
    public final int value;

    public ServiceConfig(int value) {
        this.value = value;
    }

    /**
     * A new config with the same value, so that each service gets its own.
     */
    public ServiceConfig build() {
        return new ServiceConfig(value);
    }
}
