/*
 * Succeeds at once without touching the client. TaskSource keeps only its first result, so a
 * second accept on the same source changes nothing.
 */
package io.flutter.plugin.editing;

import api.ApiClient;
import async.ClientCall;
import async.TaskSource;

/**
 * The register call: it completes the registration task with a null result.
 */
public final class RegisterCall implements ClientCall {
    public final int kind;

    public RegisterCall(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(ApiClient client, TaskSource source) {
        source.setResult(null);
    }
}
