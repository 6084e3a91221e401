package navigation;

/**
 * The owner of back-stack entries.
 */
public class EntryOwner {
}
