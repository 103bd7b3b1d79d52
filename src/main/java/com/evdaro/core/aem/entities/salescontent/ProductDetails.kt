package com.evdaro.core.aem.entities.salescontent

/**
 * Each call returns a new list holding these four labels in this order.
 */
fun makeWorkingConditionsDefaultList(): List<WorkingConditionDetailsLabel> = listOf(
    WorkingConditionDetailsLabel("Powers on"),
    WorkingConditionDetailsLabel("No liquid damage"),
    WorkingConditionDetailsLabel("No screen damage"),
    WorkingConditionDetailsLabel("Device findability is turned off")
)
