package app.tasks;

/**
 * The key of one registered listener, compared by identity.
 */
public final class ClientKey {
}
