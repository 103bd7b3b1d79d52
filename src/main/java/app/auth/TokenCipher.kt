/*
 * Encrypts and decrypts access and refresh tokens with RSA key pairs kept in the Android Keystore,
 * one pair per token kind, each under its own alias. Construction makes sure both pairs exist.
 * Each public method passes its alias to a shared routine, which loads the keystore, takes the
 * public key from the alias's certificate or reads the private key, and runs an RSA PKCS#1 cipher.
 * Ciphertext is carried as Base64 without line breaks, so a value from encryptAccessToken only
 * decrypts through decryptAccessToken. Every failure is logged and returned as an empty string,
 * never thrown.
 */
package app.auth

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import app.datasource.Logger
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableKeyException
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.security.auth.x500.X500Principal

private const val LOG_TAGGER = "TokenCipher"

class TokenCipher(private val appContext: Context) {

    private val androidProvider = "AndroidKeyStore"
    private val ALIAS_ACCESS_TOKEN = "carespr_accessToken"
    private val ALIAS_REFRESH_TOKEN = "carespr_refreshToken"
    private val ENCRYPTION_ALGORITHM = "RSA/ECB/PKCS1Padding"

    /**
     * Both pairs are prepared when the object is built, so no separate setup call is needed before
     * encrypting. A failure here is only logged, and later calls then return empty strings.
     */
    init {
        createKey(ALIAS_ACCESS_TOKEN)
        createKey(ALIAS_REFRESH_TOKEN)
    }

    /**
     * Generates a pair only when the alias is absent, so existing keys, and the tokens encrypted
     * with them, survive across new instances.
     */
    private fun createKey(stringAlias: String) {
        try {
            val keyStore: KeyStore = KeyStore.getInstance(androidProvider)
            keyStore.load(null)
            if (!keyStore.containsAlias(stringAlias)) {
                Logger.debug(LOG_TAGGER, "createNewKey() does not contains alias: $stringAlias")
                val keyPairGenerator: KeyPairGenerator =
                    KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, androidProvider)
                val now: Calendar = Calendar.getInstance()
                val end: Calendar = Calendar.getInstance()

                // The self-signed certificate is valid from the moment of generation until ten
                // years later.
                end.add(Calendar.YEAR, 10)

                val spec = KeyPairGeneratorSpec.Builder(appContext)
                    .setAlias(stringAlias)
                    .setSubject(X500Principal("CN=$stringAlias"))
                    .setSerialNumber(BigInteger.valueOf(1337))
                    .setStartDate(now.time)
                    .setEndDate(end.time)
                    .build()

                keyPairGenerator.initialize(
                    spec
                )
                keyPairGenerator.generateKeyPair()
            }
        } catch (e: Exception) {
            Logger.error(LOG_TAGGER, "createNewKey() error: $e")
        }
    }

    /**
     * Returns the UTF-8 plaintext, or an empty string when the private key can't be read or when
     * decoding or decryption throws. An empty result therefore covers both an empty token and a
     * failure.
     */
    private fun decryptByAlias2(encryptedText: String, stringAlias: String): String {
        var plaintext = ""
        val sourceName = "decryptByAlias() $stringAlias"
        var privateKey: PrivateKey? = null
        try {
            val keyStore: KeyStore = KeyStore.getInstance(androidProvider)
            keyStore.load(null)
            privateKey = getPrivateKey2(keyStore, stringAlias)
            if (privateKey == null) {
                Logger.debug(LOG_TAGGER, "$sourceName privateKey:$privateKey")
                return ""
            }
            val cipher: Cipher = createCipher()
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            // Expects the NO_WRAP Base64 text produced by encryptByAlias2.
            val decodedBytes: ByteArray = Base64.decode(encryptedText, Base64.NO_WRAP)
            plaintext = String(
                cipher.doFinal(decodedBytes),
                Charsets.UTF_8
            )
            Logger.debug(LOG_TAGGER, "$sourceName plainText decrypted")
        } catch (ex: java.lang.Exception) {
            Logger.errorWithThrowable(LOG_TAGGER, ex.toString(), ex)
        }
        return plaintext
    }

    /**
     * Returns Base64 text without line breaks, or an empty string if any step throws. PKCS#1 v1.5
     * padding fits one block, so the UTF-8 plaintext must be at least 11 bytes shorter than the
     * key modulus. A longer plaintext makes doFinal throw, and the result is then empty.
     */
    private fun encryptByAlias2(plainText: String, stringAlias: String): String {
        Logger.debug(LOG_TAGGER, "encryptByAlias() stringAlias:$stringAlias")
        var base64EncodedEncryptedText = ""
        try {
            val keyStore: KeyStore = KeyStore.getInstance(androidProvider)
            keyStore.load(null)
            // For an unknown alias getCertificate returns null, and dereferencing it throws into
            // the catch below.
            val publicKey: PublicKey? = keyStore.getCertificate(stringAlias).publicKey
            if (publicKey != null) {
                Logger.debug(LOG_TAGGER, "encryptByAlias() publicKey:$publicKey")
            }
            val cipher: Cipher = createCipher()
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            Logger.debug(LOG_TAGGER, "encryptByAlias()" + " Cipher initialized for encryption")
            val textBytes: ByteArray = plainText.toByteArray(Charsets.UTF_8)
            val encryptedBytes: ByteArray = cipher.doFinal(textBytes)
            Logger.debug(LOG_TAGGER, "encryptByAlias()" + " plainText was successfully encrypted")
            base64EncodedEncryptedText = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
            Logger.debug(
                LOG_TAGGER,
                "encryptByAlias()" + " Encrypted bytes successfully converted to Base64-encoded string"
            )
        } catch (e: Throwable) {
            Logger.error(LOG_TAGGER, "encryptByAlias() Error while encrypting token $e")
        }
        return base64EncodedEncryptedText
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    private fun createCipher(): Cipher {
        return Cipher.getInstance(ENCRYPTION_ALGORITHM)
    }

    /**
     * Returns the alias's private key or null. An UnrecoverableKeyException falls through to one
     * more read; any other failure returns null at once. For an alias with no key, getKey returns
     * null and the non-null cast throws into the general catch.
     */
    private fun getPrivateKey2(store: KeyStore, stringAlias: String): PrivateKey? {
        try {
            return store.getKey(
                stringAlias,
                null
            ) as PrivateKey
        } catch (e: UnrecoverableKeyException) {
            Logger.errorWithThrowable(LOG_TAGGER, e.toString(), e)
        } catch (e: java.lang.Exception) {
            Logger.errorWithThrowable(LOG_TAGGER, e.toString(), e)
            return null
        }
        try {
            Log.i(LOG_TAGGER, "getPrivateKey()" + " access key in the second time")
            return store.getKey(stringAlias, null) as PrivateKey
        } catch (e: java.lang.Exception) {
            Logger.errorWithThrowable(LOG_TAGGER, e.toString(), e)
        }
        return null
    }

    /**
     * Token kinds are bound to separate aliases, so access and refresh values can't be decrypted
     * with each other's key.
     */
    fun decryptAccessToken(encryptedText: String): String {
        return decryptByAlias2(encryptedText, ALIAS_ACCESS_TOKEN)
    }

    fun decryptRefreshToken(encryptedText: String): String {
        return decryptByAlias2(encryptedText, ALIAS_REFRESH_TOKEN)
    }

    fun encryptAccessToken(plainText: String): String {
        return encryptByAlias2(plainText, ALIAS_ACCESS_TOKEN)
    }

    fun encryptRefreshToken(plainText: String): String {
        return encryptByAlias2(plainText, ALIAS_REFRESH_TOKEN)
    }
}
