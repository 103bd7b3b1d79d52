/*
 * Declares one send of a Datapass2IE payload, reported through a Completable with no result value.
 */
package com.evdaro.core.chat

import com.evdaro.core.chat.entities.Datapass2IE
import io.reactivex.Completable

interface Datapass2IERepository {
    fun sendDataPass(dataPass : Datapass2IE) : Completable
}
