package drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Resolve a drawable from a resource context.
 */
public final class ResourceDrawables {

  /**
   * Volatile so that when one thread switches vector support off, every thread sees it. Once false
   * it never becomes true again in this class, so every later load skips the compat loader and
   * reads plain resources.
   */
  private static volatile boolean vectorSupportEnabled = true;

  /**
   * Loads a drawable using the same Context as base environment and for the lookup.
   *
   * @param resourceId Drawable id
   * @return Drawable
   */
  public static Drawable getDrawable(Context context, int resourceId, Resources.Theme theme) {
    // Both contexts are the same here, so their package names always match and an
    // IllegalStateException from the compat loader is always rethrown.
    return loadDrawable(context, context, resourceId, theme);
  }

  /**
   * Load a drawable from a context.
   *
   * @param baseContext the base Context to use as the base environment
   * @param resourceContext the resource Context to use when loading the Drawable
   * @param resourceId the resource identifier
   */
  public static Drawable getDrawableForContext(Context baseContext, Context resourceContext, int resourceId) {
    return loadDrawable(baseContext, resourceContext, resourceId, null /* theme */);
  }

  /**
   * Load a drawable from a context.
   *
   * @param baseContext the base Context to use as the base environment
   * @param resourceContext The resource Context to use when loading the Drawable
   * @param resourceId the resource identifier
   * @param theme the theme to use. If {@code null}, the resourceContext's theme will be used
   */
  private static Drawable loadDrawable(Context baseContext, Context resourceContext, int resourceId, Resources.Theme theme) {
    try {
      // When vector support is off, control falls through to the plain-resource path below.
      if (vectorSupportEnabled) {
        return loadFromAppCompat(resourceId, resourceContext, theme);
      }
    } catch (NoClassDefFoundError e) {
      // Compat loader is unavailable; use plain resources from now on.
      vectorSupportEnabled = false;
    } catch (IllegalStateException e) {
      // Rethrow for the same package; for another package fall back to the context loader.
      if (baseContext.getPackageName().equals(resourceContext.getPackageName())) {
        throw e;
      }
      return ContextCompat.getDrawable(resourceContext, resourceId);
    } catch (Resources.NotFoundException nfe) {
      // FallBack to resources (below)
    }

    // Only the plain-resource path needs an explicit theme. The compat path keeps the context's
    // own theme when none is given.
    if (theme == null) {
      theme = resourceContext.getTheme();
    }
    return loadFromResources(resourceContext, resourceId, theme);
  }

  private static Drawable loadFromResources(Context ctxt, int resourceId, Resources.Theme theme) {
    return ResourcesCompat.getDrawable(ctxt.getResources(), resourceId, theme);
  }

  /**
   * Loads through the compat loader, wrapping the context with the given theme when there is one.
   */
  private static Drawable loadFromAppCompat(int resourceId, Context context, Resources.Theme theme) {
    // With no theme the context is used as is, so its own theme applies.
    if (theme != null) {
      context = new ContextThemeWrapper(context, theme);
    }
    return AppCompatResources.getDrawable(context, resourceId);
  }

}
