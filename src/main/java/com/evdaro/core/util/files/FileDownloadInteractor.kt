/*
 * Passes a download request straight to the repository and returns its Completable unchanged.
 */
package com.evdaro.core.util.files

import io.reactivex.Completable

class FileDownloadInteractor(private val repository: FileDownloadRepository) {
    fun downloadFile(fileUrl: String, filePath: String): Completable = repository.downloadFile(fileUrl, filePath)
}
