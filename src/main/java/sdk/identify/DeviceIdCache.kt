package sdk.identify

/**
 * The last device token fetched in this process and when it was fetched (epoch millis).
 */
object DeviceIdCache {

    var deviceId: String? = null

    var timestamp: Long = 0L
}
