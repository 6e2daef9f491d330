/*
 * Shows relic entries from an ItemsWishlistViewModel, narrowed by a toolbar search box and a
 * speed-dial wishlist action. The view model is fetched and populated in onViewCreated, and each
 * emission of its filteredItems replaces the list's adapter. Typed or submitted query text goes
 * straight to the view model's search, and the stored filter query is written back into the box
 * when search opens. The binding exists only between onCreateView and onDestroyView.
 */
package ui.relics

import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SearchView.OnQueryTextListener
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ItemsAdapter
import app.core.LocaleHelper
import app.core.ThemeHelper
import app.data.RelicEntry
import app.data.RelicFilter
import app.splash.ItemsWishlistViewModel
import com.welberio.warframe_relics.free.R
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import databinding.FragmentRelicListBinding

class RelicListFragment2 : Fragment() {
  private var itemsAdapter: ItemsAdapter? = null
  private var viewModel: ItemsWishlistViewModel? = null
  private var _binding: FragmentRelicListBinding? = null

  /**
   * Throws if read before _binding is set in onCreateView or after onDestroyView clears it, so binding is
   * only usable while the view exists.
   */
  private val binding: FragmentRelicListBinding
    get() = _binding!!

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = ViewModelProvider(this)[ItemsWishlistViewModel::class.java]
    // ViewModelProvider(this) returns the same instance across view rebuilds, so populateItems is
    // called again on that instance each time the view is created.
    viewModel!!.populateItems()

    binding.recyclerView.layoutManager = LinearLayoutManager(context)

    // An adapter built with null fills the list until filteredItems first emits.
    itemsAdapter = ItemsAdapter(null)
    itemsAdapter!!.notifyDataSetChanged()
    binding.recyclerView.adapter = itemsAdapter

    // The observer is tied to the view lifecycle, so it stops when the view is destroyed; a null
    // emission throws at the !! assertion.
    viewModel!!.filteredItems.observe(viewLifecycleOwner) { onRelicsChanged(it!!) }
    setupSpeedDial()
  }

  private fun onRelicsChanged(entries: List<RelicEntry>) {
    // A new adapter is made for each emission instead of updating the old one, and setting it on
    // the RecyclerView rebinds the whole list.
    itemsAdapter = ItemsAdapter(entries)
    itemsAdapter!!.notifyDataSetChanged()
    binding.recyclerView.adapter = itemsAdapter
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Returns true for the search item without other work, and false for any other item, which is
    // not passed to super.
    return item.itemId == R.id.action_search
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater
  ) {
    inflater.inflate(R.menu.fragment_menu, menu)
    super.onCreateOptionsMenu(menu, inflater)

    // Any exception while wiring search, such as a missing menu item or an action view that is not
    // a SearchView, is swallowed and leaves search unconnected.
    try {
      val searchManager = requireActivity().applicationContext.getSystemService(Context.SEARCH_SERVICE) as SearchManager
      val searchMenuItem = menu.findItem(R.id.action_search)
      val searchView = searchMenuItem.actionView as SearchView

      // Assumes current activity is the searchable activity
      searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
      // Int.MAX_VALUE lets the expanded search box take the full toolbar width.
      searchView.maxWidth = Int.MAX_VALUE

      searchView.setOnQueryTextListener(object : OnQueryTextListener {
        override fun onQueryTextChange(query: String): Boolean {
          viewModel!!.search(query)
          return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
          viewModel!!.search(query)
          return true
        }
      })

      searchView.setOnSearchClickListener {
        // Writes a non-empty stored query back into the box; false stops setQuery from submitting
        // it. An earlier tap's observer is dropped first.
        viewModel!!.filterData.removeObservers(viewLifecycleOwner)
        viewModel!!.filterData.observe(viewLifecycleOwner) { relicFilter: RelicFilter? ->
          if (relicFilter?.getQueryString() != "") {
            searchView.setQuery(relicFilter?.getQueryString(), false)
          }
        }
      }
    } catch (e: Exception) {
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    //  Reapply language settings
    try {
      // Locale errors are ignored so inflation still goes ahead.
      LocaleHelper.reapplyLanguage(requireActivity().baseContext)
    } catch (e: Exception) {

    }

    _binding = FragmentRelicListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Any read of binding after this throws until onCreateView inflates again.
    _binding = null
  }

  private fun setupSpeedDial() {
    (binding.speedDial.layoutParams as CoordinatorLayout.LayoutParams).behavior = SpeedDialView.ScrollingViewSnackbarBehavior()
    // requestLayout applies the behavior just set on the layout params.
    binding.speedDial.requestLayout()
    binding.speedDial.addActionItem(
      SpeedDialActionItem.Builder(R.id.fab_wishilist_only, R.drawable.ic_format_list_numbered_white_24dp)
        .setFabBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
        .setLabel("Show/Hide Wishlist Items")
        .setLabelColor(Color.WHITE)
        .setLabelBackgroundColor(ThemeHelper.resolveThemeColor(requireContext(), R.attr.colorAccent))
        .setLabelClickable(false)
        .create()
    )
    binding.speedDial.setOnActionSelectedListener { actionItem: SpeedDialActionItem -> onSpeedDialAction(actionItem) }
  }

  private fun onSpeedDialAction(actionItem: SpeedDialActionItem): Boolean {
    if (actionItem.id == R.id.fab_wishilist_only) {
      viewModel!!.toggleWishList()
    }
    // Returning false tells the speed dial it may close after the action runs.
    return false
  }
}
