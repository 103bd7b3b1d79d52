package com.evdaro.app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.CancellationSignal
import com.evdaro.app.App
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.settings.StartupChecks
import com.evdaro.app.util.AppLogger

class PrefProvider : ContentProvider() {
    lateinit var dependencies: StartupChecks

    override fun onCreate(): Boolean {
        context?.let { safeContext ->
            val appComponent = AppComponentImpl.builder()
                .graph(App.appProvider.forContext(safeContext).container())
                .build()
            appComponent.injectPrefProvider(this)
        }
        return false
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        AppLogger.logDebug("care", "query() NULL")
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        cancellationSignal: CancellationSignal?
    ): Cursor? {
        return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
    }

    override fun getType(uri: Uri): String? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
}
