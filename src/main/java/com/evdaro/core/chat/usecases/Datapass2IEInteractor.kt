/*
 * Forwards a Datapass2IE to the repository and returns its Completable, which reports only
 * completion or error.
 */
package com.evdaro.core.chat.usecases

import com.evdaro.core.chat.Datapass2IERepository
import com.evdaro.core.chat.entities.Datapass2IE

import io.reactivex.Completable

class Datapass2IEInteractor(private val datapass2IERepository: Datapass2IERepository) {

    fun sendDataPass(datapass2IE: Datapass2IE): Completable {
        return datapass2IERepository.sendDataPass(datapass2IE)
    }
}
