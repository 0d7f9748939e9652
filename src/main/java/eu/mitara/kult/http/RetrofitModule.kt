package eu.mitara.kult.http

import com.google.gson.Gson
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * Builds the Retrofit client of the REST server: responses cached in cacheFile, every request
 * signed by the auth interceptor and logged at logLevel.
 */
class RetrofitModule(
    logLevel: HttpLoggingInterceptor.Level,
    cacheFile: File,
    cacheSize: Int,
    private val baseUrl: String,
    authTokenInterceptor: AuthTokenInterceptor
) {
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(cacheFile, cacheSize.toLong()))
        .addInterceptor(authTokenInterceptor)
        .addInterceptor(HttpLoggingInterceptor().setLevel(logLevel))
        .build()

    fun create(gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
