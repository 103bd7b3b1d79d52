/*
 * Turns subscriber usage data into the ordered rows of a usage screen for one bucket type: a
 * shared section first, then the selected subscriber's individual buckets. getBucket drives the
 * flow. getSelectedSubscriberPair finds the selected subscriber's shared buckets that have a
 * matching non-expiring individual bucket, and getSharedBuckets expands each of them across all
 * subscribers into per-subscriber rows. getIndividualBuckets builds the individual rows through
 * getViewModel, and makeUsageLineItemsList joins everything with header and end-marker rows.
 * getSubscriberUsage loads the subscriber list, and besides the two repositories the only state is
 * the fixed topUsage list read by sortList.
 */
package com.evdaro.core.usage.usecases

import android.util.Log
import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.usage.UsageRepository
import com.evdaro.core.usage.entity.CurrentTierInfo
import com.evdaro.core.usage.entity.IndividualMetaBucket
import com.evdaro.core.usage.entity.SubscriberUsage
import com.evdaro.core.usage.entity.UsageBucket
import com.evdaro.core.usage.entity.UsageBuckets
import com.evdaro.core.usage.entity.UsageLineItem
import io.reactivex.Single

class UsageInteractor(
    private val repository: UsageRepository,
    private val oauthRepository: OauthRepository
) {
    //Order of priorities for categoryCodes
    private var topUsage: List<String> = listOf("CA", "SD", "VAH", "VCH", "V4H", "VH")

    /**
     * Builds one row from raw string amounts: the display text, a fill fraction in percent, and
     * the availableText flag. Unlimited or "See Terms" totals get no fraction. Otherwise, once
     * used reaches total and tier info exists, the tier numbers replace the bucket numbers; e.g.
     * used "5", total "5", tier usedVolume "7" and includedAllowance "10" with unit GB gives "7 /
     * 10 GB" and 0.7.
     */
    private fun getViewModel(categoryName: String, categoryCode: String, usedUnits: String, totalUnits: String,
                             unitOfMeasure: String, hasPlanChanged: Boolean, bucketName: String, currentTierInfo: CurrentTierInfo?): UsageLineItem {
        // Stays 0.0 when the numbers cannot be parsed, and when the total is zero with nothing
        // used.
        var percent: Double = 0.0
        // Ends true only in the plain numeric path when the total is 0 and used is above it, e.g.
        // "3" of "0" with no tier info; every other path sets it false.
        var availableText = true
        val displayText = when {
            ("See Terms".equals(totalUnits, true) ||
                    "Unlimited".equals(totalUnits, true)) -> {
                availableText = false
                // PUSH_TO_TALK drops the unit only here; in the numeric branch below it keeps the
                // unit unless it is measured in OCCURRENCES.
                if (bucketName == "TALK" || bucketName == "TEXT" || bucketName == "PUSH_TO_TALK") {
                    "$usedUnits / $totalUnits"
                } else {
                    "$usedUnits $unitOfMeasure / $totalUnits"
                }
            }
            else -> {
                var text = if (bucketName == "TALK" || bucketName == "TEXT") {
                    "$usedUnits / $totalUnits"
                } else {
                    // Counts measured in OCCURRENCES are shown without a unit label.
                    if ("OCCURRENCES".equals(unitOfMeasure, true)) {
                        "$usedUnits / $totalUnits"
                    } else {
                        "$usedUnits / $totalUnits $unitOfMeasure"
                    }
                }
                //Once Used is greater or equal to Total, the current tier is shown instead
                if(usedUnits.toDoubleOrNull()?.let { used -> totalUnits.toDoubleOrNull()?.let { used >= it } } == true && currentTierInfo != null) {
                    // A parse failure leaves the default text and percent at 0.0, but
                    // availableText is still cleared below.
                    try {
                        val usedVolume = currentTierInfo.usedVolume.toDouble()
                        val includedAllowance = currentTierInfo.includedAllowance.toDouble()

                        // A non-zero allowance gives the tier fraction, which exceeds 1.0 when
                        // usedVolume is above it. The text switches to the tier numbers, with the
                        // unit appended even for OCCURRENCES.
                        if (includedAllowance != 0.0) {
                            percent = usedVolume / includedAllowance
                            text = "${currentTierInfo.usedVolume} / ${currentTierInfo.includedAllowance} $unitOfMeasure"
                        }
                        // With a zero allowance and some tier usage the bar is full. For
                        // OCCURRENCES the text falls back to the bucket's own used/total with no
                        // unit.
                        if(includedAllowance == 0.0 && usedVolume > includedAllowance) {
                            percent = 1.0
                            if("OCCURRENCES".equals(unitOfMeasure, true)) {
                                text = "$usedUnits / $totalUnits"
                            }
                        }
                    } catch (ex: NumberFormatException) {
                        Log.e("NumberFormatException", ex.toString())
                    }
                    availableText = false
                } else {
                    try {
                        val used = usedUnits.toDouble()
                        val total = totalUnits.toDouble()

                        // A zero total is skipped so there is no division by zero; e.g. "2" of "5"
                        // gives 0.4.
                        if (total != 0.0) {
                            percent = used / total
                        }
                        // Used above a zero total counts as full, 1.0.
                        if (total == 0.0 && used > total) {
                            percent = 1.0
                        } else {
                            availableText = false
                        }
                    } catch (ex: NumberFormatException) {
                        Log.e("NumberFormatException", ex.toString())
                        availableText = false
                    }
                }
                // The when branch yields text, which the tier branch may have replaced.
                text
            }
        }
        return UsageLineItem(categoryName, categoryCode, displayText, percent, hasPlanChanged, bucketName, availableText)
    }

    /**
     * Orders rows by the index of their code in topUsage, higher index first, so VH rows come
     * before CA rows. Codes not in topUsage get index -1 and sort last. sortedWith is stable, so
     * rows with equal index keep their input order.
     */
    private fun sortList(individualBuckets: List<UsageLineItem>): List<UsageLineItem> =
        individualBuckets.sortedWith(object : Comparator<UsageLineItem> {
            override fun compare(o1: UsageLineItem, o2: UsageLineItem): Int {
                var result = 0
                val codeIndex1 = topUsage.indexOf(o1.code)
                val codeIndex2 = topUsage.indexOf(o2.code)

                if (codeIndex1 > codeIndex2) {
                    result = -1
                }

                if (codeIndex1 < codeIndex2) {
                    result = 1
                }

                return result
            }
        })

    /**
     * Assembles the final rows: shared rows, a shared end marker, an individual-usage header, then
     * the individual rows. Whether a header is added, and where, depends on which lists are empty;
     * e.g. no shared rows and three individual rows gives the first sorted row, the header, the
     * other two rows, then the end marker.
     */
    private fun makeUsageLineItemsList(sharedBuckets: List<UsageLineItem>, individualBuckets: List<UsageLineItem>,
                                       individualUsageString: String, bucketType: BucketType): List<UsageLineItem> {
        val usageLineItems = mutableListOf<UsageLineItem>()
        val list = arrayListOf<UsageLineItem>()

        usageLineItems.addAll(sharedBuckets)

        if (sharedBuckets.isNotEmpty()) {
            val shareBucketEnd = UsageLineItem("")
            shareBucketEnd.sharedBucketsEnd = true

            usageLineItems.add(shareBucketEnd)
        }

        // The header is skipped when the only individual row has the same label and code as the
        // first shared row.
        if (sharedBuckets.isNotEmpty() && individualBuckets.isNotEmpty() && !(individualBuckets.size == 1 && individualBuckets[0].label == sharedBuckets[0].label && individualBuckets[0].code == sharedBuckets[0].code)) {
            // changeText turns the enum name into e.g. "Data" or "Push_to_talk", and String.format
            // places it into individualUsageString.
            val text = String.format(individualUsageString, bucketType.name.changeText())
            val individualUsage = UsageLineItem(text)
            individualUsage.textIsBold = true
            individualUsage.hasTopDivider = true
            individualUsage.hasTopMargin = true

            usageLineItems.add(individualUsage)
        }

        if (sharedBuckets.isEmpty() && individualBuckets.size > 1) {
            list.addAll(sortList(individualBuckets))
            val text = String.format(individualUsageString, bucketType.name.changeText())
            val individualUsage = UsageLineItem(text)
            individualUsage.textIsBold = true
            individualUsage.hasTopDivider = false

            // Index 1 puts the header after the first sorted row; the size check above keeps this
            // index in range.
            list.add(1, individualUsage)
        }

        // With a single individual row, list holds only this marker, so the size check below drops
        // it and the row is added without a marker.
        if (sharedBuckets.isEmpty() && individualBuckets.isNotEmpty()) {
            val emptyIndividualUsage = UsageLineItem("")
            emptyIndividualUsage.textIsBold = true
            emptyIndividualUsage.individualBucketsEnd = true
            emptyIndividualUsage.hasTopDivider = false

            list.add(emptyIndividualUsage)
        }
        //With at most one element the individual buckets are only sorted
        usageLineItems.addAll(if (list.size > 1) list else sortList(individualBuckets))

        return usageLineItems
    }

    /**
     * Matches a shared and an individual bucket by category code, group name and name, and only
     * when neither has an expiration date.
     */
    private fun Pair<UsageBucket, UsageBucket>.filter(): Boolean {
            return (this.first.categoryCode == this.second.categoryCode &&
                    this.first.categoryGroupName == this.second.categoryGroupName &&
                    this.first.categoryName == this.second.categoryName &&
                    this.second.expirationLocalDate == null && this.first.expirationLocalDate == null)
    }

    /**
     * UNKNOWN yields an empty list, so every caller produces no rows for it.
     */
    private fun getUsageBuckets(usageBuckets: UsageBuckets, bucketType: BucketType): List<UsageBucket> =
        when (bucketType) {
            BucketType.DATA -> usageBuckets.data
            BucketType.TALK -> usageBuckets.talk
            BucketType.TEXT -> usageBuckets.text
            BucketType.PUSH_TO_TALK -> usageBuckets.pushToTalk
            else -> emptyList()
        }

    /**
     * Same mapping as getUsageBuckets, applied to subscriberUsage.individualBuckets.
     */
    private fun getIndividualBucketByType(subscriberUsage: SubscriberUsage, bucketType: BucketType): List<UsageBucket> =
        when (bucketType) {
            BucketType.DATA -> subscriberUsage.individualBuckets.data
            BucketType.TALK -> subscriberUsage.individualBuckets.talk
            BucketType.TEXT -> subscriberUsage.individualBuckets.text
            BucketType.PUSH_TO_TALK -> subscriberUsage.individualBuckets.pushToTalk
            else -> emptyList()
        }

    /**
     * Tags each bucket with its subscriber id; a null list gives an empty result.
     */
    private fun getIndividualBuckets(subscriberId: String, buckets: List<UsageBucket>?): List<IndividualMetaBucket> {
        val individualBuckets = arrayListOf<IndividualMetaBucket>()

        buckets?.forEach { bucket ->
            individualBuckets.add(IndividualMetaBucket(subscriberId, bucket))
        }

        return individualBuckets
    }

    /**
     * For the key bucket of one selected pair, walks every subscriber and adds the pair's shared
     * row followed by that subscriber's own rows, so the shared row repeats once per subscriber in
     * allUsageSubscribers. A null pair or key yields nothing.
     */
    private fun getSharedBuckets(sharedBucket: Pair<UsageBucket, UsageLineItem>?, allUsageSubscribers:
    List<SubscriberUsage>, mapAccountSubscribers: Map<String, String>, bucketType: BucketType):
            List<UsageLineItem> {
        val finalSharedBuckets = arrayListOf<UsageLineItem>()

        allUsageSubscribers.forEach { subscriberUsage ->
            val sharedBuckets: List<UsageLineItem> = if (sharedBucket?.first != null) {
                // Pairs each of the subscriber's shared buckets with each of their individual
                // buckets and keeps matching non-expiring pairs in the key's category. For each
                // kept pair it lists all of the subscriber's individual buckets of any type with
                // the same category code, so every kept pair lists them again. The label comes
                // from mapAccountSubscribers, whose !! throws if the subscriber id is missing.
                val subscriberSharedBuckets = getUsageBuckets(subscriberUsage.sharedBuckets, bucketType).flatMap { sharedBucketItem ->
                    getUsageBuckets(subscriberUsage.individualBuckets, bucketType).map { individualBucketItemUsed ->
                            Pair(sharedBucketItem, individualBucketItemUsed)
                        }
                }.filter { pair ->
                        (pair.filter() &&
                        pair.first.categoryCode == sharedBucket.first.categoryCode &&
                        pair.first.categoryGroupName == sharedBucket.first.categoryGroupName &&
                        pair.first.categoryName == sharedBucket.first.categoryName)
                }.flatMap { pair ->
                    getAllIndividualBuckets(subscriberUsage).filter { bucket ->
                    pair.first.categoryCode == bucket.categoryCode
                    }.map { bucket ->
                       UsageLineItem(mapAccountSubscribers[bucket.subscriberId]!!, "", bucket.usageBucket.usedUnits!!, 0.0,
                           bucket.usageBucket.expirationLocalDate != null, bucketType.name, false)
                    }
                }

                listOf(
                    sharedBucket.second,
                    *subscriberSharedBuckets.toTypedArray()
                )
            } else emptyList()

            finalSharedBuckets.addAll(sharedBuckets)
        }

        return finalSharedBuckets
    }

    /**
     * Individual rows of the selected subscriber. Buckets whose includedUnits reads Shared in any
     * case are left out, since those appear in the shared section, and so are buckets of a
     * previous plan. usedUnits and includedUnits must be non-null.
     */
    private fun getIndividualBuckets(subscriberUsage: SubscriberUsage, bucketType: BucketType): List<UsageLineItem> {
        val usageBucket = getIndividualBucketByType(subscriberUsage, bucketType)
        val usageBucketInfinite = usageBucket.filterNot {
            it.includedUnits.equals("Shared", true)
        }
        val usageBucketFiltered = usageBucketInfinite.filterNot { it.isPreviousPlan }
        return usageBucketFiltered.map {
            getViewModel(it.name, it.categoryCode, it.usedUnits!!, it.includedUnits!!, it.unitOfMeasure.toString(),  it.expirationLocalDate != null, bucketType.name, it.currentTierInfo)
        }
    }

    /**
     * Finds the selected subscriber's shared buckets that have a matching non-expiring individual
     * bucket. Each match yields a key bucket carrying only the three category fields, which
     * getSharedBuckets uses to match other subscribers, plus the shared bucket's row with
     * hasPlanChanged false. A shared bucket matching two individual buckets yields two pairs.
     */
    private fun getSelectedSubscriberPair(subscriber: SubscriberUsage, bucketType: BucketType): List<Pair<UsageBucket, UsageLineItem>> {
        val sharedBuckets = getUsageBuckets(subscriber.sharedBuckets, bucketType)
        val individualBuckets = getUsageBuckets(subscriber.individualBuckets, bucketType)

        val finalSharedBuckets = arrayListOf<Pair<UsageBucket, UsageLineItem>>()

        sharedBuckets.forEach { sharedBucket ->
            val listPair = individualBuckets.map { individualBucket ->
                Pair(sharedBucket, individualBucket)
            }.filter { pair -> pair.filter() }
                .map { pair ->
                Pair(UsageBucket().apply {
                    categoryCode = pair.first.categoryCode
                    categoryGroupName = pair.first.categoryGroupName
                    categoryName = pair.first.categoryName
                }, getViewModel(pair.first.name, pair.first.categoryCode, pair.first.usedUnits!!, pair.first.includedUnits!!, pair.first.unitOfMeasure.toString(), false,
                    bucketType.name, pair.first.currentTierInfo
                ))
            }

            finalSharedBuckets.addAll(listPair)
        }

        return finalSharedBuckets
    }

    /**
     * Builds the full row list for one bucket type. Each selected pair is expanded over
     * subscriberUsageList, so shared rows follow pair order, then subscriber order.
     * accountSubscriberMap supplies row labels by subscriber id.
     */
    fun getBucket(selectedSubscriberUsage: SubscriberUsage, subscriberUsageList: List<SubscriberUsage>, accountSubscriberMap: Map<String, String>, individualUsageString: String, bucketType: BucketType): List<UsageLineItem> {
        val selectedSubscribersPair = getSelectedSubscriberPair(selectedSubscriberUsage, bucketType)

        val sharedBuckets: List<UsageLineItem> = if (selectedSubscribersPair.isNotEmpty()) {
            val sharedBuckets = arrayListOf<UsageLineItem>()

            selectedSubscribersPair.forEach {
                val otherSubscribersSharedBuckets = getSharedBuckets(it, subscriberUsageList, accountSubscriberMap, bucketType)
                sharedBuckets.addAll(otherSubscribersSharedBuckets)
            }

            sharedBuckets
        } else emptyList()

        return makeUsageLineItemsList(
            sharedBuckets,
            getIndividualBuckets(selectedSubscriberUsage, bucketType),
            individualUsageString,
            bucketType
        )
    }

    /**
     * Collects the subscriber's individual buckets of all four types in data, talk, text,
     * push-to-talk order, each tagged with the subscriber id; getSharedBuckets filters this list
     * by category code.
     */
    fun getAllIndividualBuckets(subscriberUsage: SubscriberUsage): List<IndividualMetaBucket> {
        val subscriber = subscriberUsage.subscriberId
        val individualBucket = arrayListOf<IndividualMetaBucket>()

        individualBucket.addAll(getIndividualBuckets(subscriber, subscriberUsage.individualBuckets.data))
        individualBucket.addAll(getIndividualBuckets(subscriber, subscriberUsage.individualBuckets.talk))
        individualBucket.addAll(getIndividualBuckets(subscriber, subscriberUsage.individualBuckets.text))
        individualBucket.addAll(getIndividualBuckets(subscriber, subscriberUsage.individualBuckets.pushToTalk))

        return individualBucket
    }

    /**
     * Capitalizes the first character and lowercases the rest, e.g. PUSH_TO_TALK becomes
     * Push_to_talk; the string must be non-empty.
     */
    private fun String.changeText() = "${this.substring(0, 1).toUpperCase()}${this.substring(1).toLowerCase()}"

    /**
     * UNKNOWN has no buckets in either getter.
     */
    enum class BucketType {
        DATA, TALK, TEXT, PUSH_TO_TALK, UNKNOWN;
    }

    /**
     * Loads usage for the account and subscriber using the current OAuth login status, and keeps
     * only the subscriber list from the response.
     */
    fun getSubscriberUsage(accountId: String, subscriberId: String): Single<List<SubscriberUsage>> {
        return repository.getUsage(oauthRepository.loginStatus, accountId, subscriberId).map {
            it.subscriberList
        }
    }
}
