/*
 * Declares one method that yields a Service.
 */
package services;

public interface ServiceFactory {
    Service create();
}
