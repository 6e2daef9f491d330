/*
 * Shows a searchable, sortable list of market item rows backed by a fragment-scoped
 * ItemsViewModel. onCreateView reapplies the language and inflates the binding. onViewCreated then
 * starts populateItems and wires three observers: filteredItems rebuilds the list adapter, a true
 * loadingState starts parseWfmData, and a true parsingState shows a toast. The search field and
 * the speed-dial actions only call into the view model, and their results reach the screen through
 * the filteredItems observer. The binding is usable only between onCreateView and onDestroyView.
 */
package ui.relics

import android.app.SearchManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RelicListAdapter
import app.core.LocaleHelper
import app.core.Logger
import app.core.ThemeHelper
import app.data.WfmItemRow
import databinding.FragmentRelicListBinding
import app.splash.ItemsViewModel
import com.welberio.warframe_relics.free.R
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView

class RelicListFragment : Fragment() {

    private lateinit var viewModel: ItemsViewModel
    private var adapter: RelicListAdapter? = null
    /**
     * Holds the inflated view binding; it is non-null only from onCreateView until onDestroyView
     * sets it back to null.
     */
    private var _binding: FragmentRelicListBinding? = null

    /**
     * Reading binding outside that window throws a NullPointerException, so setupSpeedDial,
     * showMarketRows and the observers must run while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts in to onCreateOptionsMenu, which is what adds the search action and its listeners
        // to the host toolbar.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // Any exception while wiring the search view is caught and ignored, for example a menu
        // item without a SearchView action view. The menu stays inflated but has no query
        // handling.
        try {
            val searchManager =
                requireActivity().applicationContext.getSystemService(AppCompatActivity.SEARCH_SERVICE) as SearchManager
            val searchView = menu.findItem(R.id.action_search).actionView as SearchView
            searchView.setSearchableInfo(
                searchManager.getSearchableInfo(requireActivity().componentName)
            )
            // Int.MAX_VALUE lifts the SearchView's width cap so the expanded field can use the
            // whole toolbar.
            searchView.maxWidth = Int.MAX_VALUE

            // listening to search query text change
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // filter recycler view when query submitted
                    viewModel.filterByQuery(query)
                    // Returning true marks the submit as handled, so the SearchView does not run
                    // its default search action.
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    // filter recycler view when text is changed
                    viewModel.filterByQuery(query)
                    return true
                }
            })

            // restore the last query into the search field
            searchView.setOnSearchClickListener {
                // Tied to the view lifecycle, so this stops when the view is destroyed; an earlier
                // tap's observer is dropped first. setQuery with submit false fills the text without
                // submitting, though the text-change listener still fires.
                viewModel.filterData.removeObservers(viewLifecycleOwner)
                viewModel.filterData.observe(viewLifecycleOwner) {
                    // Only an empty stored query leaves the field untouched; a null filterData
                    // value also passes this check, because null is not equal to an empty string.
                    if(it?.queryString != ""){
                        searchView.setQuery(it?.queryString, false)
                    }
                }
            }

        }catch (e:Exception){

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the search item is claimed; returning false for any other item lets normal menu
        // handling continue elsewhere.
        return when (item.itemId) {
            R.id.action_search -> {
                true
            }

            else -> false
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up ViewModel
        viewModel = ViewModelProvider(this)[ItemsViewModel::class.java]

        // Runs on every view creation, including when the view is rebuilt while the same fragment
        // and view model remain.
        viewModel.populateItems()

        // Set up RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // A placeholder adapter built from null gives the RecyclerView an adapter before the first
        // filteredItems value arrives; showMarketRows replaces it.
        adapter = RelicListAdapter(null)
        adapter?.notifyDataSetChanged()
        binding.recyclerView.adapter = adapter

        // Observe data
        viewModel.filteredItems.observe(viewLifecycleOwner) { wfmItems ->
            // Update UI
            showMarketRows(wfmItems!!)
        }
        // These two observers form a chain: a true saved value starts parseWfmData, and
        // parsingState later reports the end of that work to onUpdateDone.
        viewModel.loadingState.observe(viewLifecycleOwner){ saved-> onMarketPageSaved(saved) }
        viewModel.parsingState.observe(viewLifecycleOwner){done-> onUpdateDone(done) }


        setupSpeedDial()
    }

    private fun showMarketRows(rows: List<WfmItemRow>){
        // Each emission builds a new adapter and swaps it in instead of updating the old one, so
        // the RecyclerView binds every row again.
        adapter = RelicListAdapter(rows)
        adapter?.notifyDataSetChanged()

        binding.recyclerView.adapter = adapter
    }

    private fun onMarketPageSaved(saved : Boolean){
        Logger.logDebug(javaClass.simpleName,"saved: $saved")
        // Only true starts parsing; false is just logged.
        if(saved){
            viewModel.parseWfmData(requireContext())
        }
    }

    private fun onUpdateDone(done : Boolean){
        Logger.logDebug(javaClass.simpleName,"done: $done")
        // Only true shows the toast; false is just logged.
        if(done){
            Toast.makeText(context,"Data updated", Toast.LENGTH_LONG).show()
        }
    }


    private fun setupSpeedDial(){

        (binding.speedDial.layoutParams as CoordinatorLayout.LayoutParams).setBehavior(SpeedDialView.ScrollingViewSnackbarBehavior())
        binding.speedDial.requestLayout()

        // Every action item gets the theme's colorAccent for both the button and its label
        // background, resolved from the current context, plus a fixed white label.
        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_orderby_ducatplat, R.drawable.ducatsplat)
                .setFabBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabel("Order By Ducat/Plat")
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabelClickable(false)
                .create()
        )

        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_orderby_alpha, R.drawable.ic_sort_by_alpha_white_24dp)
                .setFabBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabel("Order By Item Name")
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabelClickable(false)
                .create()
        )

        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_orderby_ducat, R.drawable.ducats)
                .setFabBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabel("Order By Ducat Price")
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabelClickable(false)
                .create()
        )



        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_orderby_plat, R.drawable.platinum)
                .setFabBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabel("Order By Platinum Price")
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabelClickable(false)
                .create()
        )



        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_refresh_data, R.drawable.ic_refresh_white_24dp)
                .setFabBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabel("Refresh Data")
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
                .setLabelClickable(false)
                .create()
        )

        // Each sort action passes a fixed key string to sortItems: ALPHA, DUCATS, DUCATPLAT or
        // PLAT. Any id not listed falls through the when and does nothing.
        binding.speedDial.setOnActionSelectedListener {
            when (it.id) {
                R.id.fab_orderby_alpha -> {
                    viewModel.sortItems("ALPHA")
                }
                R.id.fab_orderby_ducat -> {
                    viewModel.sortItems("DUCATS")
                }
                R.id.fab_orderby_ducatplat -> {
                    viewModel.sortItems("DUCATPLAT")
                }
                R.id.fab_orderby_plat -> {
                    viewModel.sortItems("PLAT")
                }
                R.id.fab_refresh_data -> {
                    // Whatever refreshData changes reaches this screen only through the observers
                    // set up in onViewCreated.
                    viewModel.refreshData()
                }

            }

            false // true to keep the Speed Dial open
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        try {
            // Reapplies the language to the activity's base context before inflation, so the
            // layout's resources resolve in the chosen locale. Any exception is ignored and
            // inflation still proceeds.
            LocaleHelper.reapplyLanguage(requireActivity().baseContext)
        }catch (e : Exception){

        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRelicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views, because the fragment
        // instance can outlive its view.
        _binding = null
    }
}
