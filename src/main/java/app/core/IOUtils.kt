package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.DataService
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object IOUtils {

  /**
   * Downloads the drops data and saves it to disk
   *
   * @param callback receives true if the data was saved to disk, otherwise false
   */
  suspend fun downloadAndSaveDropsFile(
    context: Context,
    callback: MutableLiveData<Boolean>?
  ){
    withContext(IO) {
      val service = ApiClient.createDropsService(DataService::class.java)
      val call = service.getDropsFile()
      call?.enqueue(object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
          // An error status, a missing body or a failed request (below) gives the callback false.
          if (response.isSuccessful()) {
            val dataAvailable = response.body()?.let { saveAllDataJson(it, context) } ?: false
            callback?.setValue(dataAvailable)
            Logger.logDebug("Writtentodisk", dataAvailable.toString())
          } else {
            callback?.setValue(false)
          }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) { callback?.setValue(false) }
      })
    }
  }

  /**
   * Downloads the WFM data page and saves its application state to disk
   *
   * @param callback receives true if the data was saved to disk, otherwise false
   */
  suspend fun downloadAndSaveWFMDataFile(
    context: Context,
    callback: MutableLiveData<Boolean>?
  ){
    withContext(IO) {
      val service = ApiClient.createWfmService(DataService::class.java)
      val call = service.getWfmDataPage()
      call?.enqueue( object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
          // Same rule as the drops download: anything but a saved page gives the callback false.
          if (response.isSuccessful()) {
            val dataAvailable = response.body()?.let { saveWfmDataFromHtml(it, context) } ?: false
            callback?.setValue(dataAvailable)
            Logger.logDebug("Writtentodisk2", dataAvailable.toString())
          } else {
            callback?.setValue(false)
          }
        }
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) { callback?.setValue(false) }
      })
    }
  }

  /**
   * Checks for network connectivity
   *
   * @param context The current context.
   */
  fun isNetworkAvailable(context: Context): Boolean {
    // Check for network connectivity
    val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var isConnected = false
    // API 23 and up uses NetworkCapabilities; older versions fall back to NetworkInfo.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // No active network, or no capabilities for it, counts as offline.
      val network = connMgr.activeNetwork ?: return false
      val capabilities = connMgr.getNetworkCapabilities(network) ?: return false
      // Only Wi-Fi, cellular or Ethernet transports count; any other transport reports false, and
      // internet reachability is not checked.
      isConnected = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
      }
    } else {
      val networkInfo = connMgr.activeNetworkInfo ?: return false
      if (networkInfo.type == ConnectivityManager.TYPE_WIFI ||
        networkInfo.type == ConnectivityManager.TYPE_MOBILE ||
        networkInfo.type == ConnectivityManager.TYPE_ETHERNET
      ) {
        isConnected = true
      }
    }
    return  isConnected
  }

  /**
   * Extracts the application state from the downloaded page and saves it to disk
   *
   * @return Returns true if data saved to disk, otherwise false.
   */
  private fun saveWfmDataFromHtml(response: ResponseBody, context: Context): Boolean {
    // Only IOException is caught; any other exception propagates to the response handler.
    return try {
      val doc = Jsoup.parse(response.string())
      // A page without the application state fails like a failed read.
      val appStateJSON = doc.select("#application-state").first()?.data() ?: throw IOException("no #application-state")
      // Fixed file name in the app's private files directory; the drops data uses a separate file.
      val marketFile = File(context.filesDir.toString() + "/WFMData.json")

      marketFile.writeText(appStateJSON)
      true
    } catch (e: IOException) {
      Logger.logError("File Donwload", "Error2",e)
      false
    }
  }

  /**
   * Saves the downloaded drops data to disk
   *
   * @return Returns true if data saved to disk, otherwise false.
   */
  private fun saveAllDataJson(response: ResponseBody,context: Context): Boolean {
    return try {
      val inputData = response.string()
      val doc = Jsoup.parse(inputData)
      val dropsFile = File(context.filesDir.toString() + "/wfalldata.json")

      // Writes the raw response text as received.
      dropsFile.writeText(inputData)
      true
    } catch (e: IOException) {
      Logger.logError("File Donwload", "Error2", e)
      false
    }
  }
}
