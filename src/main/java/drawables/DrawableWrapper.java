package drawables;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

/**
 * Resource wrapping any {@link android.graphics.drawable.Drawable}.
 */
final class DrawableWrapper extends DrawableResource<Drawable> {

  private DrawableWrapper(Drawable drawable) {
    super(drawable);
  }

  /**
   * Returns a new {@link DrawableWrapper} wrapping the given drawable or null if the given drawable
   * is null.
   *
   * @param drawable A drawable
   */
  static Resource<Drawable> create(Drawable drawable) {
    return drawable != null ? new DrawableWrapper(drawable) : null;
  }

  @Override
  public int getSize() {
    // Estimates ARGB_8888 memory at 4 bytes per pixel, e.g. 100x50 gives 20000. A product of zero
    // or below, as when one intrinsic dimension is -1, is raised to 1.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 /* bytes in argb_8888 */);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Class<Drawable> getResourceClass() {
    // Reports the runtime subclass rather than Drawable itself.
    return (Class<Drawable>) drawable.getClass();
  }

  @Override
  public void recycle() {
    // no-op
  }
}
