/*
 * Tracks running tasks in a ConcurrentHashMap, which refuses null keys and values. Holder removes
 * each task from it when the task finishes.
 */
package app.tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import async.TaskSource;

/**
 * The tasks still running, each with the flag that notifyListener was given.
 */
public final class ResultSink {
    public final Map<TaskSource, Boolean> pending = new ConcurrentHashMap<>();
}
