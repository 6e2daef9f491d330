package resource.ids;

/**
 * Attribute ids.
 */
public final class Attrs {

    /**
     * The view's {@code theme} attribute and Material's theme overlay attribute.
     */
    public static final int theme = androidx.appcompat.R.attr.theme;
    public static final int themeOverlay = com.google.android.material.R.attr.materialThemeOverlay;
}
