package themes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/** Utilities to change different levels of themes. */
public class ThemeUtils {
  private static final int[] THEME_ATTRS = {android.R.attr.theme, androidx.appcompat.R.attr.theme};

  private static final int[] STYLE_ATTRS = {com.google.android.material.R.attr.materialThemeOverlay};

  private static int getThemeResourceId(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    // Indices follow the order of THEME_ATTRS: 0 is android:theme, 1 is the app's theme attribute.
    final int theme = array.getResourceId(0, 0);
    final int legacyTheme = array.getResourceId(1, 0);
    array.recycle();

    // android:theme wins. The other attribute is used only when android:theme resolves to 0.
    return theme == 0 ? legacyTheme : theme;
  }

  private static int getStyleResourceId(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    TypedArray array = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyle, defStyleRes);
    int styleResourceId = array.getResourceId(0, 0);
    array.recycle();

    return styleResourceId;
  }

  /**
   * Wrap a {@link ContextThemeWrapper} if needed with a custom theme resource.
   * We inflate views for widgets with custom themes using this utility class.
   * <p>
   * The context is wrapped when the style resolves to a theme overlay that the context does not
   * already carry; the {@code android:theme} or {@code theme} attribute is then applied on top.
   *
   * @param context the base context to optionally wrap
   * @param attrs the attrs to retrieve the {@link android.R.attr#theme android:theme} or
   *              {@code theme} attribute from
   * @param defStyleAttr an attribute ID within the active theme containing a reference to the
   *                     default style resource
   * @param defStyleRes a resource identifier of a style resource that supplies default values for
   *                    the view, used only if defStyleAttr is 0 or can not be found in the theme
   * @return A wrapped context, or the given one if no wrapping was needed
   */
  public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int styleId = getStyleResourceId(context, attrs, defStyleAttr, defStyleRes);

    // A ContextThemeWrapper already built for this style is not wrapped again, so repeated calls do not
    // nest the same overlay.
    boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleId;

    // A styleId of 0 means no overlay, so the context is returned unchanged even if a theme
    // attribute is set.
    if ((styleId != 0) && !alreadyWrapped) {
      Context wrapped = new ContextThemeWrapper(context, styleId);
      int themeId = getThemeResourceId(context, attrs);
      if (themeId != 0) {
        // Applied with force true on top of the overlay, so the view's theme attribute overrides
        // the overlay's values.
        wrapped.getTheme().applyStyle(themeId, true);
      }
      return wrapped;
    }
    return context;
  }
}
