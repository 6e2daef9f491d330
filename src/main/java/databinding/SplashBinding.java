/*
 * Gives typed access to the two text views of the splash layout under a ConstraintLayout root.
 * Both inflate methods inflate the splash layout and hand the root to bind. bind resolves
 * fade_in_view and then loading_view by id, and throws naming the first one that is absent instead
 * of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welberio.warframe_relics.free.R;

/**
 * View binding of layout splash, in the form the build tools generate.
 */
public final class SplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fadeInView;

  @NonNull
  public final TextView loadingView;

  /**
   * Only bind calls this, once both text views are known to exist.
   */
  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fadeInView,
      @NonNull TextView loadingView) {
    this.rootView = rootView;
    this.fadeInView = fadeInView;
    this.loadingView = loadingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand, so bind receives the inflated root
    // and not the parent. A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block means a lookup returned null; id then holds that view's id, which is
    // turned into its resource name for the message.
    missingId: {
      id = R.id.fade_in_view;
      TextView fadeInView = rootView.findViewById(id);
      if (fadeInView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      TextView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given view is not a ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, fadeInView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
