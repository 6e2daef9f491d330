/*
 * Checks the stored data version against the remote one, then downloads, parses and stores game
 * data through WFRepository in GlobalScope coroutines, and reports progress through LiveData
 * flags. checkVersions runs first: if the hashes match it posts parsingDone directly, and
 * otherwise it starts the drops download with dropsFileSaved. In both cases it starts the market
 * data download with marketPageSaved. continueWithParsing and continueWithParsingWFM then parse
 * that data into the database.
 */
package app.splash

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.core.Logger
import app.core.IOUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repos.WFRepository

class SplashActivityViewModel(
    application: Application
) : AndroidViewModel(application) {

    val dropsFileSaved = MutableLiveData<Boolean>()
    val marketPageSaved = MutableLiveData<Boolean>()
    private val relicsParsed = MutableLiveData<Boolean>()
    private val wfmParsed = MutableLiveData<Boolean>()
    /**
     * Posted from two places: on a hash match in checkVersions, or in continueWithParsing once the
     * relics are saved.
     */
    var parsingDone = MutableLiveData<Boolean>()
    val wfmLoaded = MutableLiveData<Boolean>()

    fun checkVersions(context: Context) {
        GlobalScope.launch {
            val remoteVersion = WFRepository.fetchRemoteData()
            val localVersion = WFRepository.getDBVersion()
            Logger.logDebug(this.javaClass.simpleName, "W: $remoteVersion | L: $localVersion")
            // Market items are cleared on every check, whether or not the versions match, before
            // the market file is downloaded again.
            WFRepository.clearWFMItemsDB()
            // Only the hashes are compared; other version fields do not affect the decision.
            if (localVersion.hash == remoteVersion.hash) {
                Logger.logDebug(this.javaClass.simpleName, "Match W: $remoteVersion | L: $localVersion")
                parsingDone.postValue(true)
            } else {
                Logger.logDebug(
                    this.javaClass.simpleName,
                    "Version mismatch | W: $remoteVersion | L: $localVersion"
                )
                // The stored data stays until continueWithParsing replaces it.
                IOUtils.downloadAndSaveDropsFile(context, dropsFileSaved)
            }
            // Runs for both matching and mismatching versions
            IOUtils.downloadAndSaveWFMDataFile(context,marketPageSaved)
        }
    }

    fun continueWithParsing(context: Context) {
        GlobalScope.launch {
            // The whole database is cleared before parsing, so the stored data is empty until each
            // save below completes.
            WFRepository.clearDB()
            val relics = WFRepository.parseOnlyRelics(context, null)

            Logger.logDebug(this.javaClass.simpleName, "relicsParsed " + relicsParsed.value)
            WFRepository.saveRelicsInDB(relics, null)
            wfmParsed.postValue(true)
            // Posted after the relics are saved but before the mission rewards are parsed, so
            // observers get true while parsing continues.
            parsingDone.postValue(true)


            val missionRewards = WFRepository.parseMissionRewards(context, null)
            WFRepository.saveMissionRewardsInDB(missionRewards)

            val otherRewards = WFRepository.parseOtherMissionRewards(context, null)
            WFRepository.saveOtherMissionRewardsInDB(otherRewards)

            // The version is recorded only after all three parse-and-save steps above.
            val remoteData = WFRepository.fetchRemoteData()
            WFRepository.saveDBVersion(remoteData, null)
            WFRepository.updateVaultedRelics()

        }
    }

    fun continueWithParsingWFM(context: Context) {
        GlobalScope.launch {
            Logger.logDebug("SplashActivity", "Parse WFM Start")
            val items = WFRepository.parseWFMItems(context, null)
            WFRepository.saveWFMItemsInDB(items, null)

            val values = WFRepository.parseWFMItemValues(context, null)
            // wfmLoaded is handed to the save step rather than posted here.
            WFRepository.saveWFMItemValuesInDB(values, wfmLoaded)
        }
    }

    fun initRepo(context: Context) {
        GlobalScope.launch {
            WFRepository.initDatabase(context)
        }
    }

}
