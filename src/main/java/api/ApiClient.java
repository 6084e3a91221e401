/*
 * An empty client type that calls and client states pass around.
 */
package api;

public class ApiClient {
}
