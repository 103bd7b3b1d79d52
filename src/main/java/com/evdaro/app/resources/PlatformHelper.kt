package com.evdaro.app.resources

import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.service.MdnMeidValidator
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.AppUtils
import com.evdaro.care.R
import com.evdaro.core.environment.entities.Environment
import com.evdaro.psdg.apis.service.DeviceQuvRegistrationIntentService
import device.info.DeviceInfo
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * @description PlatformHelper wraps Android framework services and utility methods
 * used by the application classes.
 */
class PlatformHelper(private val context: Context) {

    /**
     * Geocoder created for the given context.
     */
    val geocoder: Geocoder = Geocoder(context)

    /**
     * The {@link android.app.NotificationManager} for the given context.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The absolute path to the file directory on the filesystem.
     */
    val filesDirPath: String = context.filesDir.absolutePath

    val areNotificationsEnabled : Boolean
        get() {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

    fun getNotificationManager() : NotificationManager {
        return notificationManager
    }

    fun createNotificationBuilder(id: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, id)
    }

    fun createPdfViewIntent(filePath: String) : Intent? {
        // construct the PDF file for intent
        val file = File(filePath)

        // construct intent for opening specified document in a PDF file viewer
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        // The authority must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(context, "com.evdaro.care.fileProvider", file)
        pdfIntent.setDataAndType(uri, "application/pdf")
        // The read grant lets the viewer open the content URI. NO_HISTORY keeps the viewer out of
        // the back stack.
        pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION

        // no intent if no PDF viewer is available, a chooser if more than one is
        var suitableIntent : Intent? = pdfIntent
        val packageManager = context.packageManager
        // No matching activity returns null, so callers must handle it, for example with
        // showPdfDialog. One match returns the intent itself, and two or more return a chooser.
        val resolveInfos = packageManager.queryIntentActivities(pdfIntent, 0)
        if (resolveInfos.size == 0) {
            suitableIntent = null
        } else if (resolveInfos.size != 1) {
            suitableIntent = Intent.createChooser(suitableIntent, context.getString(R.string.open_with))
        }
        return suitableIntent
    }

    /** Where the PDFs the app downloads are kept: its files directory. */
    fun getDownloadPath(): String = filesDirPath

    fun getIntentForPath(filePath: String): Intent? = createPdfViewIntent(filePath)

    /** The app's cache directory, where a downloaded bill PDF is kept until the next download. */
    fun cacheDirPath(): String = context.cacheDir.absolutePath

    fun isLocationEnabled(): Boolean {
        var status = false
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location counts as enabled if either GPS or network location is on.
        status = status or manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        status = status or manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        AppLogger.logDebug("jnr", "Location service isEnabled=" + status)
        return status
    }


    /**
     * @return true unless the package name contains "beta" or "debug".
     */
    fun isReleaseBuild(): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // The match is case-sensitive, so "com.x.beta" is not a release but "com.x.Beta" is.
            // If the package lookup fails, the build counts as a release.
            !(packageInfo.packageName.contains("beta", false) || packageInfo.packageName.contains("debug", false))
        } catch (e: Exception) {
            AppLogger.logException("CntxMngr", "Exception - Couldn't find package information in PackageManager", e)
            true
        }
    }

    /**
     * Applies the prod or QA environment depending on the group of the given environment key.
     */
    fun applyEnvironment(environmentKey: String) {
        // Every group other than "prod", including an unknown key, selects the QA environment.
        if ("prod" == Environment.getEnvironmentGroup(environmentKey)) {
            DeviceInfo.setProdEnv(context)
        } else {
            DeviceInfo.setQaEnv(context)
        }
    }

    /**
     * @description Schedule next job to start after a minimum delay in future.
     */
    fun scheduleJob(jobId: Int, interval: Int, intervalTimeUnit: TimeUnit, jobServiceClass: Class<*>) {
        val componentName = ComponentName(context, jobServiceClass)
        val jobInfo: JobInfo
        val jobScheduler: JobScheduler
        jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Converts the interval to milliseconds, so 15 MINUTES gives 900000. A persisted job
        // survives reboot and needs the RECEIVE_BOOT_COMPLETED permission. Scheduling with a jobId
        // already in use replaces that pending job.
        jobInfo = JobInfo.Builder(jobId, componentName)
            .setPersisted(true)
            .setMinimumLatency(TimeUnit.MILLISECONDS.convert(interval.toLong(), intervalTimeUnit)).build()
        // 1 means success. The result is only logged, so a failed schedule goes unnoticed by the
        // caller.
        val resultCode = jobScheduler.schedule(jobInfo)
        AppLogger.logDebug("care", "setNextScheduleJob() status:" + resultCode + "(1:success)")
    }

    fun initialize() {
        DeviceInfo.clearRegistration(context)
    }


    /**
     * @description Presents a dialog that offers to search the Play Store for a PDF app, or to cancel.
     */
    fun showPdfDialog() {
        val dialog = MessageDialog(context)
        dialog.setTitle(R.string.pdf_title)
        dialog.setDialogType(ButtonDialog.DialogType.NORMAL)
        dialog.setMessageResId(R.string.pdf_description)
        dialog.setPositiveLabel(R.string.address_continue)
        dialog.setPositiveAction {
            val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pdf&c=apps"))
            context.startActivity(goToMarket)
        }
        dialog.setNegativeLabel(R.string.cancel)
        dialog.setNegativeAction {
            dialog.cancel()
        }
        // Cancel, including the negative button, ends in dismiss.
        dialog.setOnCancelListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun registerDevice(mdn: String, meid: String) {
        AppLogger.logDebug("care", "DeviceInfoService.class  startDeviceInfoService()")
        // Registration is scheduled only for a supported device with a valid MDN/MEID pair.
        // Otherwise nothing happens and nothing is reported.
        if (AppUtils.DeviceState.isDeviceSupported(context)) {
            AppLogger.logDebug("care", "DeviceInfoService.class  startDeviceInfoService() mdn=$mdn")
            val mdnMeidValidator = MdnMeidValidator()
            if (mdnMeidValidator.isValidMdnMeid(mdn, meid)) {
                DeviceQuvRegistrationIntentService.scheduleRegistration(context, mdn, meid)
            }
        }
    }
}
