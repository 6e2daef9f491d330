/*
 * Finds the recycler view and the speed-dial button of the fragment_relic_list layout once and
 * keeps them as fields, so a fragment reads them without repeated lookups. inflate creates the
 * layout and passes it to bind. bind checks each required view and builds the binding. The root
 * view must be a CoordinatorLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.leinardi.android.speeddial.SpeedDialView;
import com.welberio.warframe_relics.free.R;

/**
 * View binding of layout fragment_relic_list, in the form the build tools generate.
 */
public final class FragmentRelicListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpeedDialView speedDial;

  private FragmentRelicListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SpeedDialView speedDial) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.speedDial = speedDial;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind receives the layout's own
    // root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_relic_list, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelicListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends either missing view to one error path, with id still holding the
    // view that was not found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speed_dial;
      SpeedDialView speedDial = rootView.findViewById(id);
      if (speedDial == null) {
        break missingId;
      }

      return new FragmentRelicListBinding((CoordinatorLayout) rootView, recyclerView, speedDial);
    }
    // For example, if speed_dial is absent, id holds R.id.speed_dial and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
