package resource.ids;

/**
 * String resource ids.
 */
public final class StringIds {

    /**
     * This is a build-assigned id and must match the compiled string resource.
     */
    public static final int appNameId = 2131755008;
}
