package eu.mitara.kult.http

/**
 * The outcome of a request for callers that don't use Rx: code is the HTTP status, or -1 when no
 * answer came.
 */
interface NetworkCallback<T> {
    fun onSuccess(response: T?)
    fun onFailure(code: Int, message: String?)
}
