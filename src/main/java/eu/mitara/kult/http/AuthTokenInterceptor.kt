package eu.mitara.kult.http

import io.paperdb.Paper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the user's token, when one is stored (Paper, key TOKEN_KEY).
 */
class AuthTokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = Paper.book().read<String>(TOKEN_KEY)
        val request = if (token.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        return chain.proceed(request)
    }

    companion object {
        const val TOKEN_KEY = "auth_token"
    }
}
