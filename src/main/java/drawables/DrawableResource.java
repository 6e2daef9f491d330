package drawables;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import animated.AnimatedDrawable;
import engine.CachedResource;
import engine.InitializableResource;
import util.Checks;

/**
 * An abstract {@link CachedResource} wrapping drawables.
 *
 * @param <T> The type of the {@link Drawable} wrapped by this resource.
 *
 */
public abstract class DrawableResource<T extends Drawable> implements CachedResource<T>, InitializableResource {
  protected final T drawable;

  @SuppressWarnings("unchecked")
  public DrawableResource(T drawable) {
    // Rejecting null here lets initialize and get dereference drawable without further checks.
    this.drawable = (T) Checks.checkNotNull(drawable);
  }

  /**
   * Prepares the bitmap behind the wrapped drawable for drawing, if it has one.
   */
  @Override
  public void initialize() {
    Bitmap bitmap = null;
    if (drawable instanceof BitmapDrawable) {
      bitmap = ((BitmapDrawable) drawable).getBitmap();
    } else if (drawable instanceof AnimatedDrawable) {
      bitmap = ((AnimatedDrawable) drawable).getFirstFrame();
    } else {
      // Other drawable types have no bitmap to prepare.
      return;
    }
    bitmap.prepareToDraw();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    // With constant state, each call returns a new drawable, so callers can change bounds or alpha
    // independently. Without it, every caller shares the same instance.
    Drawable.ConstantState constantState = drawable.getConstantState();

    if (constantState == null) {
      return drawable;
    } else {
      return (T) constantState.newDrawable();
    }
  }

}
