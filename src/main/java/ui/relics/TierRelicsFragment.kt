/*
 * Shows the relics of one tier, read from the fragment arguments, using a fragment-scoped
 * RelicsWishlistViewModel. onViewCreated passes the tier to filterByTier and then populateRelics,
 * and rebuilds the RelicsAdapter from each filteredRelics value. Each typed or submitted query
 * goes to viewModel.search, and the single speed-dial action calls toggleOnlyActive. Both reach
 * the screen only through the filteredRelics observer. It reuses FragmentRelicListBinding, so it
 * shares that layout's recyclerView and speedDial ids.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RelicsAdapter
import app.core.LocaleHelper
import app.core.ThemeHelper
import app.data.Relic2
import databinding.FragmentRelicListBinding
import app.splash.RelicsWishlistViewModel
import com.welberio.warframe_relics.free.R
import com.leinardi.android.speeddial.SpeedDialActionItem

class TierRelicsFragment : Fragment() {

    private lateinit var viewModel: RelicsWishlistViewModel
    private var adapter: RelicsAdapter? = null
    private var _binding: FragmentRelicListBinding? = null
    /**
     * Whoever creates this fragment must store the tier under this key; onViewCreated reads it
     * with no default.
     */
    private val tierArgKey = "TIER"
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)

        try {
            val searchManager =
                requireActivity().applicationContext.getSystemService(AppCompatActivity.SEARCH_SERVICE) as SearchManager
            val searchView = menu.findItem(R.id.action_search).actionView as SearchView
            searchView.setSearchableInfo(
                searchManager.getSearchableInfo(requireActivity().componentName)
            )
            searchView.maxWidth = Int.MAX_VALUE

            // listening to search query text change
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // filter recycler view when query submitted
                    viewModel.search(query)
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    // filter recycler view when text is changed
                    viewModel.search(query)
                    return true
                }
            })


            // restore the last query into the search field
            searchView.setOnSearchClickListener {
                // Each tap on the search icon adds another observer tied to viewLifecycleOwner.
                // Every observer added so far runs on each filterData change until the view is
                // destroyed.
                viewModel.filterData.observe(viewLifecycleOwner) {
                    if(it?.queryString != ""){
                        searchView.setQuery(it?.queryString, false)
                    }
                }
            }

        }catch (e:Exception){

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                true
            }

            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // tier is null when there are no arguments or no TIER entry; the !! below then throws a
        // NullPointerException.
        val tier = arguments?.getString(tierArgKey)


        // Set up ViewModel
        viewModel = ViewModelProvider(this)[RelicsWishlistViewModel::class.java]

        // After tier!! succeeds, the local val is smart-cast to a non-null String, so
        // populateRelics gets the same tier without another check.
        viewModel.filterByTier(tier!!)

        viewModel.populateRelics(tier)

        // Set up RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // A placeholder adapter built from null keeps the RecyclerView attached to an adapter
        // until the first filteredRelics value replaces it.
        adapter = RelicsAdapter(null)
        adapter?.notifyDataSetChanged()
        binding.recyclerView.adapter = adapter

        // Observe data
        viewModel.filteredRelics.observe(viewLifecycleOwner) { wishlistRelics ->
            // Update UI
            showRelicList(wishlistRelics!!)
        }


        setupSpeedDial()
    }

    private fun showRelicList(relicList: List<Relic2>){
        // Each emission builds a new adapter rather than updating the current one, so every
        // visible row is bound again.
        adapter = RelicsAdapter(relicList)
        adapter?.notifyDataSetChanged()

        binding.recyclerView.adapter = adapter
    }

    private fun setupSpeedDial(){

        // Only one action is added here, and unlike the market list no layout behavior is set on
        // the speed dial.
        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(
                R.id.fab_show_only_active_relics,
                R.drawable.ic_visibility_white_24dp
            )
                .setFabBackgroundColor(
                    ThemeHelper.resolveThemeColor(
                        requireContext(),
                        R.attr.colorAccent
                    )
                )
                .setLabel("Show/Hide Vaulted")
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(
                    ThemeHelper.resolveThemeColor(
                        requireContext(),
                        R.attr.colorAccent
                    )
                )
                .setLabelClickable(false)
                .create()
        )



        binding.speedDial.setOnActionSelectedListener {
            when (it.id) {

                // toggleOnlyActive takes no argument, so the view model keeps the current on or
                // off state. Any other id falls through and does nothing.
                R.id.fab_show_only_active_relics -> {
                    viewModel.toggleOnlyActive()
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
            // Reapplies the language to the activity's base context before inflation; any
            // exception is ignored and the layout is still inflated.
            LocaleHelper.reapplyLanguage(requireActivity().baseContext)
        }catch (e : Exception){

        }
        _binding = FragmentRelicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not kept alive by a fragment that can
        // outlive them.
        _binding = null
    }
}
