/*
 * Turns the indexed title list back into a stream of (title, position) pairs, so loadIssueTypes
 * can map each pair to a list item and then collect them again.
 */
package com.evdaro.app.ui.support.reportissue

import com.evdaro.core.reportissue.entities.AllReportIssues.ExperienceTitle
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object TitleListFlattener : Function<List<Pair<ExperienceTitle, Int>>, ObservableSource<out Pair<ExperienceTitle, Int>>> {
    override fun apply(it: List<Pair<ExperienceTitle, Int>>): ObservableSource<out Pair<ExperienceTitle, Int>> {
        return Observable.fromIterable(it)
    }
}
