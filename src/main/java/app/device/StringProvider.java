package app.device;

/**
 * Supplies a string value.
 */
public interface StringProvider {
    /**
     * This interface sets no rule on null or on whether the value may change between calls.
     */
    String getValue();
}
