/*
 * An empty final class with no fields or methods.
 */
package app.tasks;

public final class StatusMapper {
}
