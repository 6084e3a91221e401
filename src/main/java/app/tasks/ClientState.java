/*
 * Holds one ApiClient and a HashMap from ClientKey to ServiceHandle. ClientKey defines no equals,
 * so each key matches only itself.
 */
package app.tasks;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;

/**
 * A connected client and the listeners registered on it.
 */
public final class ClientState {
    public final ApiClient client;
    public final Map<ClientKey, ServiceHandle> registrations = new HashMap<>();

    public ClientState(ApiClient client) {
        this.client = client;
    }
}
