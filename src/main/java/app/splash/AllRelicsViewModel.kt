/*
 * Keeps a relic search filter in LiveData and turns each new filter into a repository query whose
 * results appear in filteredRelics. A switchMap reruns getRelicsFiltered for every filter assigned
 * by init, search, filterByTier or toggleOnlyActive, and each of those rebuilds the whole filter
 * while keeping the fields it leaves unchanged. The only-active choice is read from AppPreferences
 * at query time, not from the filter object.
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
import com.welberio.warframe_relics.free.R
import kotlinx.coroutines.launch
import repos.WFRepository

class AllRelicsViewModel(application: Application) : AndroidViewModel(application) {

    private val mApplication: Application = application
    private val relicsData = MutableLiveData<List<Relic2>>()
    /**
     * Holds an empty placeholder until init assigns the switchMap result.
     */
    var filteredRelics: LiveData<List<Relic2>> = MutableLiveData()
        private set
    val filterData = MutableLiveData<RelicFilter>()

    private val isShowOnlyActive: Boolean
        get() = AppPreferences.isShowOnlyActive(mApplication.getApplicationContext())

    /**
     * Yields "" when no filter is set or its query is null, so rebuilt filters never carry a null
     * query.
     */
    private val queryText: String
        get() {
            var queryText = filterData.getValue()?.queryString
            if (queryText == null) queryText = ""
            return queryText
        }

    init {
        val initialFilterData: RelicFilter = RelicFilter().also {
            it.tier = mApplication.resources.getString(R.string.All)
        }


        filterData.value = initialFilterData
        // Runs before the switchMap below is attached, so the first query sees the stored
        // only-active setting.
        applyInitialFilter()

        filteredRelics = filterData.switchMap { this.getRelicsFiltered(filterData) }
    }

    private fun getRelicsFiltered(filterData: MutableLiveData<RelicFilter>): LiveData<List<Relic2>> {
        val filteredRelicsLive = MutableLiveData<List<Relic2>>()
        // Wraps the query for a contains match, e.g. "ash" becomes "%ash%"; it is passed on only
        // for a non-empty query, so "%null%" never reaches the repository.
        val queryPattern = "%" + filterData.value?.queryString + "%"

        val tierFilterText = filterData.value?.tier ?: ""

        val viewOnlyActiveRelics = AppPreferences.isShowOnlyActive(mApplication.getApplicationContext())
        Logger.logDebug("Show only active", viewOnlyActiveRelics.toString())
        // The localized "All" label expands to the four tiers; any other text is queried as a
        // single tier.
        val tierFilterList =
                if (tierFilterText == mApplication.resources.getString(R.string.All))
                    arrayListOf("Lith",
                            "Meso",
                            "Neo",
                            "Axi")
                else arrayListOf(tierFilterText)

        // Each filter change launches its own query; the returned LiveData stays empty until
        // postValue delivers the list.
        viewModelScope.launch {
            var relicsList: List<Relic2>? = null
            if (!viewOnlyActiveRelics) {

                relicsList = if ((filterData.value?.queryString ?: "") == "") {
                    WFRepository.getAllRelicsListDataPerTier(tierFilterList, null)
                } else {
                    WFRepository.getAllRelicsListDataPerTier(tierFilterList, queryPattern)
                }
            } else {
                relicsList = if ((filterData.value?.queryString ?: "") == "") {
                    WFRepository.getOnlyActiveRelicsListDataPerTier(tierFilterList, null)
                } else {
                    WFRepository.getOnlyActiveRelicsListDataPerTier(tierFilterList, queryPattern)
                }
            }

            filteredRelicsLive.postValue(relicsList)
        }

        return filteredRelicsLive
    }

    /**
     * Falls back to the "All" label when no filter is set.
     */
    private val selectedTier: String
        get() = filterData.value?.tier ?: mApplication.resources.getString(R.string.All)

    private fun applyInitialFilter() {
        val viewOnlyActiveRelics = AppPreferences.isShowOnlyActive(mApplication.getApplicationContext())
        Logger.logDebug("Set only active", viewOnlyActiveRelics.toString())
        filterData.value = RelicFilter().also {
            it.queryString = queryText
            it.onlyActiveRelics = viewOnlyActiveRelics
            it.tier = selectedTier
        }
    }

    fun toggleOnlyActive() {
        val onlyActive = isShowOnlyActive
        Logger.logDebug("changeOnlyActive", "currentval = $onlyActive set to ${!onlyActive}")

        filterData.value = RelicFilter().also {
            it.queryString = queryText
            it.onlyActiveRelics = !onlyActive
            // Written inside the also block, before the new filter is assigned, because
            // getRelicsFiltered reads this preference when the switchMap reacts.
            AppPreferences.saveShowOnlyActive(mApplication.getApplicationContext(),
                    !onlyActive)
            it.tier = selectedTier
        }
    }

    /**
     * Loads one tier into relicsData without the filter; a null tierFilterText makes the !! throw
     * NullPointerException.
     */
    fun populateRelics(tierFilterText: String?) {
        val tierFilterList = listOf(tierFilterText!!)
        viewModelScope.launch {
            val onlyActive = isShowOnlyActive
            if (!onlyActive) {
                relicsData.value = WFRepository.getAllRelicsListDataPerTier(tierFilterList, null)
            } else {
                relicsData.value = WFRepository.getOnlyActiveRelicsListDataPerTier(tierFilterList,
                        null)
            }
        }
    }

    /**
     * Changes only the query, keeping the current tier and stored only-active setting.
     */
    fun search(query: String) {
        val filterData = RelicFilter().also {
            it.onlyActiveRelics = isShowOnlyActive
            it.queryString = query
            it.tier = selectedTier
        }
        this.filterData.value = filterData
    }

    fun filterByTier(selectedTier: String) {
        val filterData = RelicFilter().also {
            it.onlyActiveRelics = isShowOnlyActive
            it.queryString = queryText
            it.setTierFilter(selectedTier)
        }
        this.filterData.value = filterData
    }
}
