/*
 * An empty class; ApiCall.getFeatures returns arrays of it.
 */
package common;

public class ClientFeature {
}
