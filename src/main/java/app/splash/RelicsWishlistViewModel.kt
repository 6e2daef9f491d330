/*
 * Exposes relics filtered by tier, search text, a stored only-active preference and a wishlist
 * flag. Public actions build a new RelicFilter and assign it to filterData, and switchMap then
 * calls getRelicsFiltered. That method resolves the tier list and the only-active preference right
 * away, then queries WFRepository in viewModelScope. When the wishlist flag is set, it trims each
 * relic's rewards to wishlist parts and publishes the list on a fresh LiveData exposed as
 * filteredRelics. The localized "All" string stands for every tier.
 */
package app.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import app.core.Logger
import app.data.Relic2
import app.data.RelicFilter
import app.data.Reward
import app.data.Item
import com.welberio.warframe_relics.free.R
import kotlinx.coroutines.launch
import repos.WFRepository

class RelicsWishlistViewModel(application: Application): AndroidViewModel(application) {

    private val application = application
    private val relics = MutableLiveData<List<Relic2>>()

    var filteredRelics: LiveData<List<Relic2>> = MutableLiveData<List<Relic2>>()
        private set
    val filterData = MutableLiveData<RelicFilter>()

    init {
        val filter = RelicFilter()
        // The tier starts as the localized "All" so that getRelicsFiltered expands it to all four
        // tiers.
        filter.tier = application.resources.getString(R.string.All)
        filterData.value =  filter
        resetFilter()
        // Attached after the initial filter is set, so the first observer gets results for it.
        filteredRelics = filterData.switchMap { getRelicsFiltered(filterData) }
    }

    /**
     * Only-active is read from AppPreferences in getRelicsFiltered, so the new value must be saved
     * before filterData changes.
     */
    fun toggleOnlyActive() {
        val onlyActive = readOnlyActiveSetting()
        val filter = RelicFilter()
        filter.queryString = getQueryString()
        filter.onlyActiveRelics = !onlyActive
        AppPreferences.saveShowOnlyActive(application.applicationContext, !onlyActive)
        filter.onlyWishList = isOnlyWishList()
        filter.tier = getTier()

        filterData.value = filter
    }

    private fun readOnlyActiveSetting() : Boolean {
        return AppPreferences.isShowOnlyActive(application.applicationContext)
    }

    private fun getQueryString() : String {
        return filterData.value?.queryString ?: ""
    }


    private fun getRelicsFiltered(filterData: MutableLiveData<RelicFilter>): LiveData<List<Relic2>> {
        val filteredRelics= MutableLiveData<List<Relic2>>()
        val query = "%${filterData.value?.queryString}%"
        // This is read synchronously when the filter changes, before the coroutine starts.
        val onlyActive = AppPreferences.isShowOnlyActive(application.applicationContext)
        val tier = filterData.value?.tier ?: ""
        val tiers: ArrayList<String>
        // Selecting "All" gives ["Lith","Meso","Neo","Axi"]. "Neo" gives ["Neo"], and a missing
        // tier gives [""].
        if(tier == application.resources.getString(R.string.All))
            tiers = arrayListOf("Lith","Meso","Neo","Axi")
        else
            tiers = ArrayList<String>().apply {  add(tier) }

            viewModelScope.launch {
            val queryString = filterData.value?.queryString ?: ""
            val relicList: List<Relic2>
            //get relic items list
            relicList = if(!onlyActive) {
                if(queryString == "") WFRepository.getAllWishlistRelicsListDataPerTier(tiers, null)
                else WFRepository.getAllWishlistRelicsListDataPerTier(tiers, query)
            } else {
                if(queryString == "") WFRepository.getOnlyActiveWishlistRelicsListData(tiers, null)
                else WFRepository.getOnlyActiveWishlistRelicsListData(tiers, query)
            }

            // keep only the rewards whose part is on the wishlist
            if(filterData.value?.onlyWishList == true) {
                // relicItems is rewritten in place on the returned relics. A relic with six
                // rewards, two of them wishlist parts, ends with two. A relic with no match stays
                // in the list with no rewards.
                val wishlistParts: List<Item> = WFRepository.getWishlistParts()
                for(relic in relicList) {
                    val filteredRewards = ArrayList<Reward>()
                    for (reward in relic.relicItems) {
                        if(reward.existsInList(wishlistParts)) {
                            filteredRewards.add(reward)
                        }
                    }
                    relic.relicItems = filteredRewards
                }
            }

            // Setting value directly works because viewModelScope runs on the main dispatcher.
            filteredRelics.value = relicList
        }

        return filteredRelics
    }

    private fun getTier() : String {
        return filterData.value?.tier ?: application.resources.getString(R.string.All)
    }

    private fun isOnlyWishList() : Boolean {
        // When there is no filter, wishlist-only defaults to true.
        return filterData.value?.onlyWishList ?: true
    }

    /**
     * onlyWishList is not set here, so it keeps RelicFilter's default.
     */
    private fun resetFilter() {
        val onlyActive = AppPreferences.isShowOnlyActive(application.applicationContext)
        Logger.logDebug("Set only active",onlyActive.toString())

        val filter = RelicFilter()
        filter.queryString = getQueryString()
        filter.onlyActiveRelics = onlyActive
        filter.tier = getTier()

        filterData.value = filter //reset filter
    }

    /**
     * Loads one tier's relics into relics, using the only-active variant when the preference is
     * on, and applies no query or wishlist trimming.
     */
    fun populateRelics(tier: String?) {
        // Throws if tier is null.
        val tierList = listOf(tier!!)
        viewModelScope.launch {
            val onlyActive = readOnlyActiveSetting()
            val relicList = if (!onlyActive) WFRepository.getRelicsListData(tierList, null)
                else WFRepository.getOnlyActiveWishlistRelicsListData(tierList, null)
            this@RelicsWishlistViewModel.relics.value = relicList
        }
    }

    /**
     * Keeps the current tier and wishlist flag and reads only-active from preferences.
     */
    fun search(query: String) {
        val filter =  RelicFilter()
        filter.onlyActiveRelics = readOnlyActiveSetting()
        filter.queryString = query
        filter.onlyWishList = isOnlyWishList()
        filter.tier = getTier()
        filterData.value = filter //reset filter
    }

    /**
     * Keeps the query and wishlist flag and replaces only the tier.
     */
    fun filterByTier(selectedTier: String) {
        val filter =  RelicFilter()
        filter.onlyActiveRelics = readOnlyActiveSetting()
        filter.queryString = getQueryString()
        // setTierFilter sets tier, which getRelicsFiltered reads.
        filter.setTierFilter(selectedTier)
        filter.onlyWishList = isOnlyWishList()
        filterData.value = filter //reset filter
    }



}
