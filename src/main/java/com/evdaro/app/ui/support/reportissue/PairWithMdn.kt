/*
 * Joins the fixed mdn with each subscriber it receives, so submitIssue can stamp the mdn on the
 * Issue and queue it by account and subscriber ids.
 */
package com.evdaro.app.ui.support.reportissue

import com.evdaro.core.authentication.entities.PrimarySubscriber
import io.reactivex.functions.Function

class PairWithMdn(private val mdn: String) : Function<PrimarySubscriber, Pair<String, PrimarySubscriber>> {
    override fun apply(userModel: PrimarySubscriber): Pair<String, PrimarySubscriber> {
        return Pair(mdn, userModel)
    }
}
