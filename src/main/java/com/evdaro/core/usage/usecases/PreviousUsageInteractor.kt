/*
 * Builds a flat list of view-model rows that describe a subscriber's previous-plan usage, grouped
 * by plan date range. getPreviousUsage takes every individual bucket from UsageInteractor and
 * makes one header per distinct dateRangeHash. Under each header it adds a subscriber label row,
 * then sections for data, talk, text and push-to-talk, each drawn from the subscriber's own bucket
 * lists. DisplayStrings supplies the category labels and the "used from" format used by every
 * step.
 */
package com.evdaro.core.usage.usecases

import com.evdaro.core.usage.entity.IndividualMetaBucket
import com.evdaro.core.usage.entity.PreviousPlanViewModel
import com.evdaro.core.usage.entity.SubscriberUsage
import com.evdaro.core.usage.entity.UsageBucket
import org.threeten.bp.format.DateTimeFormatter

class PreviousUsageInteractor(usageInteractor: UsageInteractor) {

    private val usageInteractor: UsageInteractor = usageInteractor

    // One (dateRangeHash, "used from" label) pair per distinct previous-plan date range
    private fun getDateRangeSet(aggregateIndividualBucketList: List<IndividualMetaBucket>, displayStrings: DisplayStrings):
            List<Pair<Int, String>> {

        // distinctBy keeps the first bucket seen for each hash, so that bucket's dates label the
        // whole range, and ranges keep the order of the aggregate list. usedFrom receives the
        // start and end dates as MM/dd, and a missing date is passed as null.
        return aggregateIndividualBucketList.filter { it.usageBucket.isPreviousPlan }
                .distinctBy{it.usageBucket.dateRangeHash}
                .map { bucket -> Pair(
                        bucket.usageBucket.dateRangeHash,
                        String.format(
                                displayStrings.usedFrom,
                                bucket.usageBucket.effectiveLocalDate?.format(DateTimeFormatter.ofPattern("MM/dd")),
                                bucket.usageBucket.expirationLocalDate?.format(DateTimeFormatter.ofPattern("MM/dd"))
                        )
                ) }
    }

    private fun getPreviousPlanLineItemForBucket(bucketList: List<UsageBucket>, bucketTypeLabel: String, dateRangeHash: Int) :
            List<PreviousPlanViewModel> {

        return bucketList.filter { it.isPreviousPlan }
                .filter { it.dateRangeHash == dateRangeHash}
                .map { bucket ->
                    PreviousPlanViewModel()
                            .setLabel(bucket.name)
                            .setValue(bucket.usedUnits.toString() + " " + bucket.unitOfMeasure)
                            .setStartDate(bucket.effectiveLocalDate)
                            .setEndDate(bucket.expirationLocalDate)
                }.let {
                    // A category with no buckets in this range returns no rows, so no header
                    // appears without items beneath it. Otherwise the header row goes in front of
                    // the items.
                    if (it.isEmpty())
                        emptyList()
                    else
                        return listOf(
                                PreviousPlanViewModel()
                                        .setLabel(bucketTypeLabel)
                                        .setHeader(true))
                                .plus(it)
                }
    }

    private fun getPreviousPlanListForDateRange(subscriberUsage: SubscriberUsage, dateRange: Int, accountSubscriberMap: Map<String, String>, displayStrings: DisplayStrings) :
            List<PreviousPlanViewModel> {
        val dataList = getPreviousPlanLineItemForBucket(subscriberUsage.individualBuckets.data, displayStrings.data, dateRange)
        val talkList = getPreviousPlanLineItemForBucket(subscriberUsage.individualBuckets.talk, displayStrings.talk, dateRange)
        val textList = getPreviousPlanLineItemForBucket(subscriberUsage.individualBuckets.text, displayStrings.text, dateRange)
        val pttList = getPreviousPlanLineItemForBucket(subscriberUsage.individualBuckets.pushToTalk, displayStrings.pushToTalk, dateRange)
        // A subscriber id missing from accountSubscriberMap gives this row a null label. The
        // category order here fixes the order shown to the user.
        return listOf(
                PreviousPlanViewModel()
                        .setLabel(accountSubscriberMap.get(subscriberUsage.subscriberId))
                        .setHasLineBreak(true)
        ).plus(dataList)
                .plus(talkList)
                .plus(textList)
                .plus(pttList)
    }

    fun getPreviousUsage(subscriberUsage: SubscriberUsage, accountSubscriberMap: Map<String, String>, displayStrings: DisplayStrings): List<PreviousPlanViewModel> {
        val dateRangeSet = getDateRangeSet(usageInteractor.getAllIndividualBuckets(subscriberUsage), displayStrings)
        // With two distinct ranges the result is the first range header, its subscriber row and
        // that range's category sections, followed by the same pattern for the second range.
        return dateRangeSet.flatMap { dateRange ->
            listOf(
                    PreviousPlanViewModel()
                            .setLabel(dateRange.second)
                            .setHeader(true)
            ).plus(getPreviousPlanListForDateRange(subscriberUsage, dateRange.first, accountSubscriberMap, displayStrings))
        }
    }

    fun hasPreviousUsage(subscriberUsage: SubscriberUsage) : Boolean {
        // Returns false when there are no buckets. It stops at the first previous-plan bucket.
        return usageInteractor.getAllIndividualBuckets(subscriberUsage).any { it.usageBucket.isPreviousPlan }
    }

    /**
     * usedFrom must accept two arguments, the start date and then the end date. The fields are
     * internal vars, so code in the same module can change them after construction.
     */
    class DisplayStrings (data: String, talk: String, text: String, pushToTalk: String, usedFrom: String) {
        internal var data: String = data
        internal var talk: String = talk
        internal var text: String = text
        internal var pushToTalk: String = pushToTalk
        internal var usedFrom: String = usedFrom
    }
}
