/*
 * Shows reward items in a RecyclerView built in code and lets the toolbar search narrow them.
 * Every keystroke and every submit in the search box goes to DropsViewModel.filterByQuery. The
 * fragment observes filteredRewards and installs a new DropsAdapter on each emission. The view
 * model is assigned in onViewCreated, so a query can only be handled once that has run.
 */
package ui.relics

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
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DropsAdapter
import app.splash.DropsViewModel
import com.welberio.warframe_relics.free.R

/**
 * Lists the reward items from DropsViewModel, searchable from the toolbar; each row's button lists
 * where the item drops.
 */
class DropsFragment : Fragment() {

    private lateinit var viewModel: DropsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu would not be called and the search box
        // would never be set up.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        // Lets the expanded search view take the full toolbar width instead of its default cap.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.filterByQuery(query)
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Filtering on each change keeps the list in step with the text as it is typed,
                // not only on submit.
                viewModel.filterByQuery(query)
                return true
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(context)
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to this fragment gives the same view model back across view recreation.
        viewModel = ViewModelProvider(this)[DropsViewModel::class.java]
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. The cast
        // holds because onCreateView returns a RecyclerView.
        viewModel.filteredRewards.observe(viewLifecycleOwner) { rewards ->
            (view as RecyclerView).adapter = DropsAdapter(rewards)
        }
    }
}
