package com.evdaro.core.settings

import com.evdaro.core.settings.entities.TestDataSet
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Contract for storing test data sets. The interactor forwards every call here unchanged, so a
 * change to any signature reaches all of its callers.
 */
interface SettingsRepository {
    /**
     * Persists the test data set.
     * @param dataSet - new test data set.
     * @return A source responsible for persisting to repository.
     */
    fun setTestData(dataSet: TestDataSet): Completable

    /**
     * Removes test data set from repository.
     * @param dataSet - test data set to remove.
     * @return A source responsible for removing from repository.
     */
    fun removeTestData(dataSet: TestDataSet): Completable

    /**
     * Retrieves the collection of test data set.
     * @return A source providing a collection of TestDataSet from repository.
     */
    fun getTestData(): Single<List<TestDataSet>>
}
