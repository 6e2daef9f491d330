/*
 * Keeps a list of relic entries filtered by search text and by a stored show-only-wishlist
 * preference. Each public action builds a fresh RelicFilter and assigns it to filterData. The
 * switchMap set up in init then calls getItemsFiltered, which queries WFRepository in
 * viewModelScope and delivers the result through a new LiveData that filteredItems exposes. The
 * wishlist choice is read from AppPreferences at query time, not from the filter.
 */
package app.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import app.data.RelicEntry
import app.data.RelicFilter
import kotlinx.coroutines.launch
import repos.WFRepository

class ItemsWishlistViewModel(application: Application): AndroidViewModel(application) {


    /**
     * Every assignment starts a new lookup through the switchMap built in init, and the helpers
     * read its current value as defaults.
     */
    val filterData = MutableLiveData<RelicFilter>()

    private val application = application
    private val items = MutableLiveData<List<RelicEntry>>()

    /**
     * The initial MutableLiveData holds nothing and is replaced in init, so observers must
     * subscribe after construction.
     */
    var filteredItems: LiveData<List<RelicEntry>> = MutableLiveData<List<RelicEntry>>()
        private set

    init {
        filterData.value =  RelicFilter()
        resetFilter()
        // The switchMap is attached after filterData already holds the reset filter, so the first
        // observer receives results for that filter.
        filteredItems = filterData.switchMap { getItemsFiltered(filterData) }
    }

    /**
     * The preference is saved before filterData is set because getItemsFiltered reads the
     * preference, not filter.onlyWishList.
     */
    fun toggleWishList() {
        val onlyWishList = getWishListSetting()
        val filter = RelicFilter()
        filter.queryString = getQueryString()
        filter.onlyActiveRelics = isOnlyActiveRelics()
        filter.onlyWishList = !onlyWishList
        AppPreferences.saveShowOnlyWishlist(application.applicationContext, !onlyWishList)

        filterData.value = filter
    }

    private fun isOnlyActiveRelics() : Boolean {
        return filterData.value?.onlyActiveRelics ?: false
    }

    private fun getQueryString() : String {
        return filterData.value?.queryString ?: ""
    }


    private fun getItemsFiltered(filterData: MutableLiveData<RelicFilter>): LiveData<List<RelicEntry>> {
        val filteredEntries= MutableLiveData<List<RelicEntry>>()
        // For example, "bolt" becomes "%bolt%". An empty query is passed below as null instead.
        val query = "%${filterData.value?.queryString}%"

        // The returned LiveData stays empty until the coroutine posts. switchMap drops the
        // previous source on each new filter, so a late result from an older filter is not
        // forwarded.
        viewModelScope.launch {
            val onlyWishList = getWishListSetting()
            val queryString = filterData.value?.queryString ?: ""
            val items: List<RelicEntry>
            //get relic items list
            if(onlyWishList) {
                // Wishlist mode looks up parts, and the other mode looks up items.
                items =
                    if (queryString == "") WFRepository.getPartsByName(null) else WFRepository.getPartsByName(query)
            } else {
                items =
                    if (queryString == "") WFRepository.getItemsByName(null) else WFRepository.getItemsByName(query)

            }
            filteredEntries.postValue(items)
        }


        return filteredEntries
    }

    private fun getWishListSetting(): Boolean {
        return  AppPreferences.isShowOnlyWishlist(application.applicationContext)
    }


    private fun resetFilter() {
        val onlyWishList = AppPreferences.isShowOnlyWishlist(application.applicationContext)

        val filter = RelicFilter()
        filter.queryString = getQueryString()
        filter.onlyActiveRelics = isOnlyActiveRelics()
        filter.onlyWishList = onlyWishList

        filterData.value = filter //reset filter
    }


    /**
     * Loads the unfiltered list for the current wishlist setting into items, ignoring any query.
     */
    fun populateItems() {
        viewModelScope.launch {
            var items : List<RelicEntry>

            val wishlistOnly = getWishListSetting()

            if(wishlistOnly) {
                items = WFRepository.getPartsByName(null)
            } else {
                items = WFRepository.getItemsByName(null)
            }

            this@ItemsWishlistViewModel.items.value = items
        }
    }

    /**
     * Keeps the active-relics flag and takes the wishlist flag from the stored preference.
     */
    fun search(query: String) {
        val filter =  RelicFilter()
        filter.onlyActiveRelics = isOnlyActiveRelics()
        filter.queryString = query
        filter.onlyWishList = getWishListSetting()
        filterData.value = filter //reset filter
    }



}
