/*
 * Holds three fixed integer constants that other code can reference by name.
 */
package resource.ids;

/**
 * Resource ids.
 */
public final class DimenIds {

    public static final int ENTRY_2 = 2131427330;
    public static final int ENTRY_10 = 2131427338;
    public static final int ENTRY_22 = 2131427350;
}
