/*
 * An empty interface with no methods.
 */
package platform;

public interface PlatformComponent {
}
