/*
 * An empty handle type with no fields or methods.
 */
package api;

public class ApiHandle {
}
