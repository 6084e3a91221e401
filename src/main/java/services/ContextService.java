/*
 * A Service that holds an Android Context and a ServiceConfig, both fixed at construction.
 */
package services;

import android.content.Context;

import settings.ServiceConfig;

public final class ContextService implements Service {
    public final Context context;
    public final ServiceConfig config;

    public ContextService(Context context, ServiceConfig config) {
        this.context = context;
        this.config = config;
    }
}
