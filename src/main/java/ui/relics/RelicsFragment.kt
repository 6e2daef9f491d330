/*
 * Shows the relics of one tier in the list from FragmentRelicListBinding, with the toolbar search
 * and a speed-dial action both driving AllRelicsViewModel. onViewCreated reads the tier from the
 * "TIER" argument and sets it as the filter. It then observes filteredRelics and replaces the
 * adapter on each emission. Search text goes to search, and the speed-dial item calls
 * toggleOnlyActive. The binding exists only from onCreateView until onDestroyView, so binding must
 * not be read outside that span.
 */
package ui.relics

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RelicsAdapter
import app.core.ThemeHelper
import app.splash.AllRelicsViewModel
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.welberio.warframe_relics.free.R
import databinding.FragmentRelicListBinding

/**
 * Lists all relics of one tier, given in the arguments under "TIER", searchable from the toolbar;
 * the speed dial shows or hides the vaulted ones.
 */
class RelicsFragment : Fragment() {

    private lateinit var viewModel: AllRelicsViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null accessor below throws if it
     * is read while no view exists.
     */
    private var _binding: FragmentRelicListBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // The menu item's action view is expected to be the appcompat SearchView; any other type
        // fails this cast.
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.search(query)
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                viewModel.search(query)
                return true
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "TIER" argument tier is null and the tier!! below throws, so the fragment must
        // be created with that argument.
        val tier = arguments?.getString("TIER")
        viewModel = ViewModelProvider(this)[AllRelicsViewModel::class.java]
        viewModel.filterByTier(tier!!)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Sets an adapter right away so the list has one before the first emission arrives.
        binding.recyclerView.adapter = RelicsAdapter(null)
        viewModel.filteredRelics.observe(viewLifecycleOwner) { relics ->
            binding.recyclerView.adapter = RelicsAdapter(relics)
        }

        // The id given here is the one the listener below checks to tell this action apart.
        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_show_only_active_relics, R.drawable.ic_visibility_white_24dp)
                .setFabBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabel("Show/Hide Vaulted")
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabelClickable(false)
                .create()
        )
        binding.speedDial.setOnActionSelectedListener {
            if (it.id == R.id.fab_show_only_active_relics) {
                viewModel.toggleOnlyActive()
            }
            // Returning false lets the speed dial close after the action is chosen.
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Attach is false because the fragment manager adds the returned view itself.
        _binding = FragmentRelicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view from being held while the fragment lives
        // on.
        _binding = null
    }
}
