/*
 * Mutable row model for a previous-plan display, built by chaining setters that each assign one
 * field and return the same instance. Properties can be read publicly but can be written only
 * through these setters.
 */
package com.evdaro.core.usage.entity

import org.threeten.bp.LocalDate

class PreviousPlanViewModel {
    var startDate: LocalDate? = null
        private set
    var endDate: LocalDate? = null
        private set
    /**
     * Label and value start as empty strings while both dates start null, and passing null to a
     * setter stores null.
     */
    var label: String? = ""
        private set
    var value: String? = ""
        private set
    var isHeader: Boolean = false
        private set
    var hasLineBreak: Boolean = false
        private set

    fun setStartDate(startDate: LocalDate?) : PreviousPlanViewModel{
        this.startDate = startDate
        return this
    }

    fun setEndDate(endDate: LocalDate?) : PreviousPlanViewModel{
        this.endDate = endDate
        return this
    }

    fun setLabel(label: String?) : PreviousPlanViewModel{
        this.label = label
        return this
    }

    fun setValue(value: String?) : PreviousPlanViewModel{
        this.value = value
        return this
    }

    fun setHeader(isHeader: Boolean) : PreviousPlanViewModel{
        this.isHeader = isHeader
        return this
    }

    fun setHasLineBreak(hasLineBreak: Boolean) : PreviousPlanViewModel{
        this.hasLineBreak = hasLineBreak
        return this
    }

}
