/*
 * Hashes text in native code from the Utilities library and returns the digest as Base64.
 * hashMessageBase64 has computeHash turn the text into UTF-8 bytes and pass them to runMessageHash
 * with a fixed mode and the environment's ordinal, while getHashInfo returns the native info
 * string directly.
 */
package talvovo

import android.util.Base64
import android.util.Log

import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException

class NumrugService {
    /**
     * hashMessageBase64 passes this fixed value as the mode.
     */
    private val mode: Int = 1

    @Throws(GeneralSecurityException::class)
    private fun computeHash(
        message: String,
        mode: Int,
        environment: Environment2,
    ): ByteArray? {
        try {
            val bytes = message.toByteArray(charset("UTF-8"))
            // The environment crosses as its declaration index, so its first constant arrives as
            // 0.
            return runMessageHash(bytes, mode, environment.ordinal)
        } catch (e: NoSuchAlgorithmException) {
            Log.e("NumrugService", "Hash Error:", e)
            return null
        }
    }

    @Synchronized
    @Throws(GeneralSecurityException::class, IllegalArgumentException::class)
    private external fun getMessageHashInfo(): String?

    private external fun runMessageHash(
        inputData: ByteArray,
        mode: Int,
        environment: Int,
    ): ByteArray

    fun getHashInfo(): String? {
        return getMessageHashInfo()
    }

    fun hashMessageBase64(
        msg: String,
        environment: Environment2,
    ): String {
        val bHash = computeHash(msg, mode, environment)
        // NO_WRAP gives one line with no line breaks.
        return Base64.encodeToString(bHash, Base64.NO_WRAP)
    }

    companion object {
        init {
            // Native library providing the hashing functions
            System.loadLibrary("Utilities")
        }
    }
}
