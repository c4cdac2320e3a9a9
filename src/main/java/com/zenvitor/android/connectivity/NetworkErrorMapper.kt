/*
 * Turns failed network calls into CatException values and broadcasts authorization failures.
 * exceptionToError handles thrown errors and checks connectivity first. responseToError reads a
 * Retrofit error body in one of three JSON shapes and falls back to status-code messages from
 * getErrorMessage. Both 401 and 403 responses are pushed to one shared PublishSubject, which
 * errorCodes exposes; the push comes from responseToError or from getErrorMessage.
 */
package com.zenvitor.android.connectivity

import android.content.Context
import com.zenvitor.android.base_shared_model.error.CatCodeException
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory.MEDIA
import com.zenvitor.android.base_shared_model.error.ErrorCategory.REMOTE
import com.zenvitor.android.base_shared_model.error.ErrorCategory.UNSPECIFIED
import com.zenvitor.android.base_shared_model.error.ErrorCodeSource
import com.zenvitor.android.network.R
import com.zenvitor.android.network.error.ErrorsResponse
import com.zenvitor.android.network.error.NetworkGeneralErrorMessage
import com.zenvitor.android.network.error.NetworkGeneralErrorResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.UnknownHostException
import retrofit2.Response

open class NetworkErrorMapper(private val context: Context, private val jsonParser: Gson,
                              private val networkConnectUtils: NetworkConnectionChecker): ErrorCodeSource {

  /**
   * Hot subject with no replay, so subscribers see only the auth errors emitted after they
   * subscribe.
   */
  private var onUnauthorizedErrorObserver: PublishSubject<CatCodeException> = PublishSubject.create()

  private fun notifyUnauthorized(error: CatCodeException) = onUnauthorizedErrorObserver.onNext(error)

  /**
   * Being offline wins over the throwable's own type: every error then reads as no connection, and
   * the throwable is neither attached nor logged.
   */
  open fun exceptionToError(t: Throwable): CatException =
    if (networkConnectUtils.isOffline()) {
      CatException(REMOTE, context.getString(R.string.network_error_no_connection))
    }
    else {
      Timber.d(t)
      // UnknownHostException is an IOException, so it must stay above that branch to get its own
      // message.
      when (t) {
        is UnknownHostException -> CatException(REMOTE, context.getString(R.string.network_error_unknown_host), t)
        is IOException -> CatException(MEDIA, t.message, t)
        else -> CatException(UNSPECIFIED, context.getString(R.string.network_error_default), t)
      }
    }

  open fun <T> responseToError(response: Response<T>): CatException {
    return try {
      val errorMessage = run {
        // A body that is not a JSON object throws here and is handled by the catch below.
        val jsonObject: JsonObject = JsonParser().parse(response.errorBody()?.charStream()).asJsonObject
        // "error" may hold a list of errors, a single error object, or neither
        val jsonElement: JsonElement? = jsonObject["error"]
        when {
          jsonElement?.isJsonArray == true -> {
            val errorResponse: ErrorsResponse = jsonParser.fromJson(jsonObject, object : TypeToken<ErrorsResponse>() {}.type)
            // Messages are joined one per line, and a null message gives an empty line; for
            // example, "a" and null give "a\n".
            errorResponse.errors.joinToString("\n") { err -> err.message ?: "" }
          }
          jsonElement?.isJsonObject == true -> {
            val errorResponse: NetworkGeneralErrorMessage = jsonParser.fromJson(jsonElement, object : TypeToken<NetworkGeneralErrorMessage>() {}.type)
            errorResponse.message
          }
          else -> {
            val errorResponse: NetworkGeneralErrorResponse = jsonParser.fromJson(jsonObject, object : TypeToken<NetworkGeneralErrorResponse>() {}.type)
            // With no "error" text, the message comes from the status code.
            // getErrorMessage notifies a 401 or 403 itself, so this returns before the check below.
            errorResponse.error?.let { message ->
              message
            } ?: return CatCodeException(REMOTE, getErrorMessage(response.code()), response.code())
          }
        }
      }
      // Only parsed messages reach this point, so each response triggers the unauthorized
      // notification at most once.
      val catException = CatCodeException(REMOTE, errorMessage, response.code())
      if (HTTP_UNAUTHORIZED == response.code() || HTTP_FORBIDDEN == response.code()) {
        notifyUnauthorized(catException)
      }
      catException
    } catch (exception: Exception) {
      // Any parse failure falls back to the status-code message, with the exception as cause;
      // getErrorMessage still notifies for 401 and 403.
      CatException(REMOTE, getErrorMessage(response.code()), exception)
    }
  }

  /**
   * Besides building the text, this emits a 401 or 403 to errorCodes, so calling it has a side
   * effect.
   */
  protected fun getErrorMessage(httpCode: Int): String {
    val errorMessage: String
    // Codes 400, 401 and 403 format a category text together with the numeric code; any other code
    // gets the plain default message.
    when (httpCode) {
      HTTP_FORBIDDEN -> {
        errorMessage = context.getString(R.string.network_with_code_error, context.getString(R.string.network_error_no_auth), httpCode)

        notifyUnauthorized(CatCodeException(REMOTE, errorMessage, httpCode))
      }
      HTTP_UNAUTHORIZED -> {
        errorMessage = context.getString(R.string.network_with_code_error, context.getString(R.string.network_error_invalid_session), httpCode)

        notifyUnauthorized(CatCodeException(REMOTE, errorMessage, httpCode))
      }
      HTTP_BAD_REQUEST -> {
        errorMessage = context.getString(R.string.network_with_code_error, context.getString(R.string.network_error_default), httpCode)
      }
      else -> {
        errorMessage = context.getString(R.string.network_error_default)
      }
    }
    return errorMessage
  }

  /**
   * hide() exposes the subject only as an Observable, so subscribers cannot push errors into it
   * themselves.
   */
  override fun errorCodes(): Observable<CatCodeException> = onUnauthorizedErrorObserver.hide()
}
