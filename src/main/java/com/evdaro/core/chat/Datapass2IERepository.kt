package com.evdaro.core.chat

import com.evdaro.core.chat.entities.Datapass2IE
import io.reactivex.Completable as b_2

/**
 * Sends a single data pass and returns no result data.
 */
interface Datapass2IERepository {
    fun sendDataPass(dataPass : Datapass2IE) : b_2
}
