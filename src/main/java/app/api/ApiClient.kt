package app.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. Both the drops data and the market page come from baseUrl, the
 * one server address setting; callbacks run on the main thread, as Retrofit does on a device.
 */
class ApiClient {

    companion object {

        /**
         * retrofit() reads this on every call, so a change applies only to services created
         * afterwards.
         */
        var baseUrl: String = "http://127.0.0.1:8089/"

        /**
         * A new Retrofit is built per call. Callbacks are posted to the main looper, so they may
         * touch views.
         */
        private fun retrofit(): Retrofit {
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
        }

        fun <T> createDropsService(service: Class<T>): T {
            return retrofit().create(service)
        }

        fun <T> createWfmService(service: Class<T>): T {
            return retrofit().create(service)
        }

        fun getService(): DataService {
            return createDropsService(DataService::class.java)
        }
    }
}
