/*
 * Declares a download from fileUrl to filePath whose completion a Completable signals.
 */
package com.evdaro.core.util.files

import io.reactivex.Completable

interface FileDownloadRepository {
    fun downloadFile(fileUrl: String, filePath: String): Completable
}
