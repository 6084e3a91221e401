/*
 * An empty interface that ContextService implements and ServiceFactory returns.
 */
package services;

public interface Service {
}
