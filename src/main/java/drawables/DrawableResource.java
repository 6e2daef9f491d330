package drawables;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

/**
 * An abstract {@link Resource} wrapping drawables.
 *
 * @param <T> The type of the {@link Drawable} wrapped by this resource.
 *
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
  protected final T drawable;

  @SuppressWarnings("unchecked")
  public DrawableResource(T drawable) {
    // Rejecting null here lets initialize and get dereference drawable without further checks.
    this.drawable = (T) Preconditions.checkNotNull(drawable);
  }

  /**
   * Prepares the bitmap behind the wrapped drawable for drawing, if it has one.
   */
  @Override
  public void initialize() {
    Bitmap bitmap = null;
    if (drawable instanceof BitmapDrawable) {
      bitmap = ((BitmapDrawable) drawable).getBitmap();
    } else if (drawable instanceof GifDrawable) {
      bitmap = ((GifDrawable) drawable).getFirstFrame();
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
