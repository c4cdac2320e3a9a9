/*
 * Gets the user's phone number in one of two ways and splits it into a country code and a national
 * number. The first is the telephony line number, which needs a runtime permission. The second is
 * the Google credentials hint picker. Permission is requested with requestPhonePermission and
 * checked by hasPhonePermission before readPhoneNumber reads the number. requestPhoneHint opens
 * the picker, and the Intent it returns goes to parsePhoneHint. Both paths end in parsePhoneNumber
 * and turn any failure into null.
 */
package com.zenvitor.android.shared_ui.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zenvitor.android.support.Tuple2
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import timber.log.Timber

object PhoneHints {

    fun requestPhonePermission(activity: Activity) {
        // From Android O on, READ_PHONE_NUMBERS is requested along with READ_PHONE_STATE; 124 is
        // the request code passed back to the permission result callback.
        ActivityCompat.requestPermissions(
            activity,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) arrayOf(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
            else arrayOf(Manifest.permission.READ_PHONE_STATE),
            124
        )
    }

    fun hasPhonePermission(context: Context): Boolean {
        // On Android O and later only READ_PHONE_NUMBERS is checked, so READ_PHONE_STATE alone
        // does not count there.
        val result: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS)
            else ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Null or empty input gives null before parsing. Otherwise it returns the country code and the
     * national number as strings only when the number has both, and null if either is missing.
     */
    @Throws(NumberParseException::class)
    fun parsePhoneNumber(str: String?, context: Context): Tuple2<String, String>? {
        if (str.isNullOrEmpty()) return null
        // Parsed without a default region, so the number is given a leading plus.
        val phoneNumber: String = if (!str.contains('+')) "+$str" else str
        val phoneNumberUtil = PhoneNumberUtil.createInstance(context)
        // NumberParseException reaches the caller. For example, "4930123456" becomes
        // "+4930123456", which gives "49" and "30123456".
        val numberProto = phoneNumberUtil.parse(phoneNumber, "")
        return if (numberProto.hasCountryCode() && numberProto.hasNationalNumber()) {
            Tuple2(numberProto.countryCode.toString(), numberProto.nationalNumber.toString())
        } else {
            null
        }
    }

    fun parsePhoneHint(context: Context, data: Intent?): Tuple2<String, String>? {
        return try {
            // A null Intent or a missing credential gives a null id, which parsePhoneNumber turns
            // into null.
            val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
            parsePhoneNumber(credential?.id, context)
        } catch (_: Exception) {
            null
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun readPhoneNumber(context: Context): Tuple2<String, String>? {
        return if (hasPhonePermission(context)) {
            try {
                // A null or empty line number yields null from parsePhoneNumber.
                val phoneNumber: String? = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.line1Number
                parsePhoneNumber(phoneNumber, context)
            } catch (e: Exception) {
                Timber.d(e)
                null
            }
        } else null
    }

    fun requestPhoneHint(activity: Activity): Boolean {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

        // This call sits outside the try, so its exceptions reach the caller.
        val hintPickerIntent: PendingIntent = Credentials.getClient(activity).getHintPickerIntent(hintRequest)
        return try {
            // 125 is the request code. The picked hint arrives in the activity's onActivityResult,
            // whose Intent is meant for parsePhoneHint.
            activity.startIntentSenderForResult(hintPickerIntent.intentSender, 125, null, 0, 0, 0)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
