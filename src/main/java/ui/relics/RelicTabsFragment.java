/*
 * Shows five relic-tier tabs in a tab layout linked to a pager, and each page is a
 * TierRelicsFragment. onCreateView inflates the view binding and onDestroyView clears it. All view
 * access goes through getBinding, so the tab setup in onViewCreated must run between those two
 * calls. The inner PagerAdapter maps positions 0 to 4 to a tab title and to a page whose "TIER"
 * argument is the same localized string. onAttach keeps the host context as the Listener when it
 * implements that interface.
 */
package ui.relics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.welberio.warframe_relics.free.R;

import java.util.Objects;

import app.core.BaseActivity;
import app.core.AnalyticsTracker;
import app.core.LocaleHelper;
import app.core.ThemeHelper;
import databinding.FragmentTabsBinding;

public final class RelicTabsFragment extends androidx.fragment.app.Fragment {
    /**
     * Stays null after the first attach when the host context does not implement Listener.
     */
    private Listener listener;
    private FragmentTabsBinding binding;

    private final FragmentTabsBinding getBinding() {
        // binding is set in onCreateView and nulled in onDestroyView. Outside that window this throws
        // NullPointerException.
        return Objects.requireNonNull(this.binding);
    }

    private final void setupTabColors() {
        getBinding().tabLayout.setBackgroundColor(ThemeHelper.INSTANCE.getPrimaryDarkColor(requireContext()));
        getBinding().tabLayout.setSelectedTabIndicatorColor(ThemeHelper.INSTANCE.getAccentColor(requireContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Pages go to the child fragment manager, so they are saved, restored and removed with
        // this fragment, not with the activity.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        setupTabColors();
        getBinding().viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's current adapter and its getPageTitle
        // values, so setAdapter must run first or the tab layout stays empty.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        // Throws if getActivity returns null, and the cast fails if it returns anything other than a
        // BaseActivity.
        AnalyticsTracker.instance.logScreenView(Objects.requireNonNull((BaseActivity) getActivity()), "Dof calculator");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that is not a Listener throws ClassCastException here, which is swallowed,
            // so listener is left unchanged.
            this.listener = (Listener) context;
        } catch (ClassCastException unused) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle bundle) {
        this.binding = FragmentTabsBinding.inflate(inflater, root, false);
        // Runs after inflation and uses the activity's base context; requireActivity throws
        // IllegalStateException if no activity is attached.
        LocaleHelper.INSTANCE.reapplyLanguage(requireActivity().getBaseContext());
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example on the back stack, so the views are
        // released here and the next onCreateView inflates a new binding.
        this.binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public final class PagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            // With this behavior only the selected page reaches the resumed state; the other live
            // pages stay at most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Must match the positions 0 to 4 handled in getPageTitle and getItem.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles must stay in the same order as the TIER arguments in getItem. Positions outside 0
            // to 4 get null.
            switch (position) {
                case 0:
                    return RelicTabsFragment.this.getString(R.string.lith);
                case 1:
                    return RelicTabsFragment.this.getString(R.string.meso);
                case 2:
                    return RelicTabsFragment.this.getString(R.string.neo);
                case 3:
                    return RelicTabsFragment.this.getString(R.string.axi);
                case 4:
                    // Position 4 reads its string from requireContext resources, as its TIER value
                    // in getItem does, so the title and the argument come from the same source.
                    return RelicTabsFragment.this.requireContext().getResources().getString(R.string.All);
                default:
                    return null;
            }
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its fragment manager holds no page for
            // the position, so an existing page keeps the arguments it was built with. Example:
            // position 2 yields a TierRelicsFragment whose TIER is the localized neo text, which
            // matches its tab title.
            androidx.fragment.app.Fragment tabFragment = null;
            switch (position) {
                case 0:
                    tabFragment = new TierRelicsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("TIER", RelicTabsFragment.this.getString(R.string.lith));
                    tabFragment.setArguments(bundle);
                    break;
                case 1:
                    tabFragment = new TierRelicsFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("TIER", RelicTabsFragment.this.getString(R.string.meso));
                    tabFragment.setArguments(bundle2);
                    break;
                case 2:
                    tabFragment = new TierRelicsFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("TIER", RelicTabsFragment.this.getString(R.string.neo));
                    tabFragment.setArguments(bundle3);
                    break;
                case 3:
                    tabFragment = new TierRelicsFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("TIER", RelicTabsFragment.this.getString(R.string.axi));
                    tabFragment.setArguments(bundle4);
                    break;
                case 4:
                    tabFragment = new TierRelicsFragment();
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("TIER", RelicTabsFragment.this.requireContext().getResources().getString(R.string.All));
                    tabFragment.setArguments(bundle5);
                    break;
                default:
                    // The pager never requests this position while getCount returns 5; a page made
                    // here would get no TIER argument.
                    tabFragment = new TierRelicsFragment();
                    break;
            }
            return tabFragment;
        }
    }

    public interface Listener {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
