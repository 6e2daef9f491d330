package app.api

import okhttp3.ResponseBody
import remote.RemoteVersion
import retrofit2.Call
import retrofit2.http.GET

/**
 * The data server's three answers: the drops data file, its version, and the market page.
 */
interface DataService {

    @GET("data/all.json")
    fun getDropsFile(): Call<ResponseBody>

    @GET("tools/ducats")
    fun getWfmDataPage(): Call<ResponseBody>

    /**
     * Unlike the two raw-body calls, this one suspends and Gson turns the body into RemoteVersion.
     */
    @GET("data/info.json")
    suspend fun getVersion(): RemoteVersion
}
