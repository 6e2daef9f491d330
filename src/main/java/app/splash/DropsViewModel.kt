/*
 * Holds the current relic filter and exposes the mission rewards that match it as LiveData. Each
 * value posted to filterData makes switchMap call loadFilteredRewards, which queries WFRepository
 * in a coroutine and returns a new LiveData that is filled once the query ends. filterByQuery
 * posts a new filter that keeps the current active-relics flag, and populateRewards loads every
 * reward into a private list.
 */
package app.splash

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.data.RelicFilter
import app.data.Reward

import kotlinx.coroutines.launch

import repos.WFRepository

class DropsViewModel (
    application: Application
) : AndroidViewModel(application) {
    private val rewards = MutableLiveData<List<Reward>>()

    val filterData = MutableLiveData<RelicFilter>()
    val filteredRewards : LiveData<List<Reward>>

    init {
        filterData.postValue(RelicFilter())
        // switchMap stops observing the previous result whenever filterData changes, so an earlier
        // query that finishes late no longer reaches filteredRewards.
        filteredRewards = filterData.switchMap(::loadFilteredRewards)
    }

    private fun fetchRewardsFiltered(filters : MutableLiveData<RelicFilter>) : LiveData<List<Reward>> {
        val target = MutableLiveData<List<Reward>>()
        val queryText = "%" + filters.value?.queryString + "%"

        viewModelScope.launch {
            val queryString = filters.value?.queryString ?: ""

            // An empty query is passed on as null, any other as the wrapped pattern
            val result = when (queryString) {
                "" -> {WFRepository.getMissionRewards(null)}
                else -> {WFRepository.getMissionRewards(queryText)}
            }

            target.setValue(result)
        }

        return target
    }

    private fun loadFilteredRewards(filter: RelicFilter): LiveData<List<Reward>> {
        // Reads the filter through filterData, which holds the same value that switchMap has just
        // passed in.
        return fetchRewardsFiltered(this.filterData)
    }

    private fun isOnlyActiveRelics(): Boolean {
        // Counts as false while no filter value has been set.
        return filterData.value?.onlyActiveRelics ?: false
    }

    fun populateRewards() {
        viewModelScope.launch {
            // This loads every reward with no pattern, and filteredRewards does not read it.
            rewards.postValue(WFRepository.getMissionRewards(null))
        }
    }

    fun filterByQuery(query : String) {
        val newFilterData = RelicFilter()
        newFilterData.onlyActiveRelics = isOnlyActiveRelics()
        newFilterData.queryString = query

        filterData.postValue(newFilterData)
    }
}
