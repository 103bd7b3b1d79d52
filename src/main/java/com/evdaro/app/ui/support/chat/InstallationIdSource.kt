/*
 * Wraps the asynchronous Firebase installation ID lookup in an RxJava Single. subscribe starts the
 * getId task and hands the emitter to InstallationIdListener, which emits the ID when the task
 * succeeds. A failed task is reported through onSuccess with an empty string rather than through
 * onError, so subscribers receive a value instead of an error.
 */
package com.evdaro.app.ui.support.chat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class InstallationIdSource:SingleOnSubscribe<String> {

    @Throws(Exception::class)
    override fun subscribe(e: SingleEmitter<String>) {
        FirebaseInstallations.getInstance().id.addOnCompleteListener(InstallationIdListener(e)
        )
    }
    class InstallationIdListener(val e: SingleEmitter<String>): OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful){
                val firebaseInstallationId:String?= task.result
                firebaseInstallationId?.let { e.onSuccess(it) }
            }
            else{
                e.onSuccess("")
            }
        }

    }
}
