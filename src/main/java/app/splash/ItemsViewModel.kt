/*
 * Keeps the item filter, a search query and a sort-order key, in filterData and exposes the
 * matching WFM item rows, sorted, through filteredItems. Each post to filterData makes switchMap
 * call loadFilteredItems, which queries WFRepository in a coroutine and sorts the rows by the
 * filter's order key before publishing them. sortItems and filterByQuery each build a fresh filter
 * and post it. sortItems keeps the current query, while filterByQuery sets only the query.
 * parseWfmData and refreshData change the stored data in GlobalScope and pass parsingState and
 * loadingState on to the repository and IO helpers.
 */
package app.splash

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.core.IOUtils

import app.data.WfmItemFilter
import app.data.WfmItemRow

import java.util.Collections

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import repos.WFRepository

class ItemsViewModel(
    application: Application
) : AndroidViewModel(application) {
    private val items = MutableLiveData<List<WfmItemRow>>()
    /**
     * Kept so that refreshData can reach the application context from its coroutine.
     */
    private val application = application

    val filterData =  MutableLiveData<WfmItemFilter>()
    val filteredItems : LiveData<List<WfmItemRow>>
    val loadingState =  MutableLiveData<Boolean>()
    val parsingState =  MutableLiveData<Boolean>()

    init {
        this.filterData.postValue(WfmItemFilter())
        this.filteredItems = filterData.switchMap(::loadFilteredItems)
    }

    private fun fetchItemsFiltered(filter : MutableLiveData<WfmItemFilter>): LiveData<List<WfmItemRow>> {
        val target = MutableLiveData<List<WfmItemRow>>()
        val queryText = "%" + filter.value?.queryString + "%"
        viewModelScope.launch {
            // A missing or empty query loads all items through null. Otherwise the wrapped pattern
            // is used, so "axi" becomes "%axi%".
            val queryString = filter.value?.queryString ?: ""

            val result = when (queryString) {
                "" -> {WFRepository.getWFMItems(null)}
                else -> { WFRepository.getWFMItems(queryText) }
            }

            // An order key not listed here, including null, leaves the rows in the order the
            // repository returned them.
            when (filter.value?.orderByMethod) {
                "ORDER_BY_ALPHA_ASC" -> {
                    Collections.sort(result, WfmItemRow.COMPARE_BY_ALPHA_ASC)
                }
                "ORDER_BY_ALPHA_DSC" -> {
                    Collections.sort(result, WfmItemRow.COMPARE_BY_ALPHA_DSC)
                }
                "ORDER_BY_PLAT_ASC" -> {
                    Collections.sort(result, WfmItemRow.COMPARE_BY_PLAT_ASC)
                }
                "ORDER_BY_PLAT_DSC" -> {
                    Collections.sort(result, WfmItemRow.COMPARE_BY_PLAT_DSC)
                }
                "ORDER_BY_DUCATS_ASC" -> {
                    Collections.sort(result, WfmItemRow.COMPARE_BY_DUCAT_ASC)
                }
                "ORDER_BY_DUCATS_DSC" -> {
                    Collections.sort(result, WfmItemRow.COMPARE_BY_DUCAT_DSC)
                }
                "ORDER_BY_DUCATPLAT_ASC" -> {
                    Collections.sort(result, WfmItemRow.COMPARE_BY_DUCATPLAT_ASC)
                }
                "ORDER_BY_DUCATPLAT_DSC" -> {
                    Collections.sort(result, WfmItemRow.COMPARE_BY_DUCATPLAT_DSC)
                }
                else -> {

                }
            }

            // setValue can be called here because viewModelScope runs on the main dispatcher.
            target.setValue(result)
        }

        return target
    }

    private fun loadFilteredItems(filter : WfmItemFilter): LiveData<List<WfmItemRow>> {
        return fetchItemsFiltered(filterData)
    }

    private fun getOrderMethodOrDefault(): String {
        // With no filter set yet, the order counts as ORDER_BY_DUCATPLAT_ASC, so the first
        // DUCATPLAT choice in sortItems gives descending.
        return filterData.value?.orderByMethod ?: "ORDER_BY_DUCATPLAT_ASC"
    }

    private fun getQueryOrEmpty(): String {
        return filterData.value?.queryString ?: ""
    }

    /**
     * Fills the private items list with every row, unfiltered, and filteredItems does not read it.
     */
    fun populateItems() {
        viewModelScope.launch {
            val wfmItems = WFRepository.getWFMItems(null)
            items.postValue(wfmItems)
        }
    }

    fun refreshData() {
        GlobalScope.launch {
            // The stored items are cleared before the data file is downloaded again, and
            // loadingState is passed along to the download.
            WFRepository.clearWFMItemsDB()
            IOUtils.downloadAndSaveWFMDataFile(application.applicationContext, loadingState)
        }
    }

    /**
     * Takes a short key (PLAT, DUCATS, ALPHA or DUCATPLAT), and any other key resets the order to
     * ORDER_BY_DUCATPLAT_ASC.
     */
    fun sortItems(orderByMethod : String) {
        val newFilterData = WfmItemFilter()
        newFilterData.queryString =getQueryOrEmpty()

        // Choosing the key that is already sorted ascending switches it to descending
        val sortMethod = when (orderByMethod) {
            "PLAT" -> {
                // For example, a current order of ORDER_BY_PLAT_ASC with key PLAT gives
                // ORDER_BY_PLAT_DSC. From ORDER_BY_PLAT_DSC or any other order, it gives
                // ORDER_BY_PLAT_ASC.
                if (getOrderMethodOrDefault() == "ORDER_BY_PLAT_ASC") {
                    "ORDER_BY_PLAT_DSC"
                } else {
                    "ORDER_BY_PLAT_ASC"
                }
            }
            "DUCATS" -> {
                if (getOrderMethodOrDefault() == "ORDER_BY_DUCATS_ASC") {
                    "ORDER_BY_DUCATS_DSC"
                } else {
                    "ORDER_BY_DUCATS_ASC"
                }
            }
            "ALPHA" -> {
                if (getOrderMethodOrDefault() == "ORDER_BY_ALPHA_ASC") {
                    "ORDER_BY_ALPHA_DSC"
                } else {
                    "ORDER_BY_ALPHA_ASC"
                }
            }
            "DUCATPLAT" -> {
                if (getOrderMethodOrDefault() == "ORDER_BY_DUCATPLAT_ASC") {
                    "ORDER_BY_DUCATPLAT_DSC"
                } else {
                    "ORDER_BY_DUCATPLAT_ASC"
                }
            }
            else -> {
                "ORDER_BY_DUCATPLAT_ASC"
            }
        }

        newFilterData.orderByMethod = sortMethod

        // The posted filter makes switchMap query and sort the rows again under the new order.
        filterData.postValue(newFilterData)
    }

    fun filterByQuery(query : String) {
        val newFilterData = WfmItemFilter()
        newFilterData.queryString = query

        // Only the query is set, so a previously chosen order is replaced by whatever a new
        // WfmItemFilter holds.
        filterData.postValue(newFilterData)
    }

    fun parseWfmData(context: Context) {
        GlobalScope.launch {
            // Items are parsed and saved before item values, and these steps run in sequence
            // inside one coroutine.
            val wfmItems = WFRepository.parseWFMItems(context, null)
            WFRepository.saveWFMItemsInDB(wfmItems, null)

            val wfmItemValues = WFRepository.parseWFMItemValues(context, null)
            // parsingState is passed to the last save, the one for item values.
            WFRepository.saveWFMItemValuesInDB(wfmItemValues, parsingState)

            // Posting the current filter again reloads filteredItems with the new rows.
            filterData.postValue(filterData.value)
        }
    }
}
