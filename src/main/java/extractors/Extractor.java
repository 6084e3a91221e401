package extractors;

/**
 * Implemented by the extractor of an extension.
 */
public interface Extractor {
}
