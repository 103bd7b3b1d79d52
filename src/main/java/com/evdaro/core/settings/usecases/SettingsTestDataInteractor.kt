package com.evdaro.core.settings.usecases

import com.evdaro.core.settings.SettingsRepository
import com.evdaro.core.settings.entities.TestDataSet
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Thin use-case layer: each method passes its argument straight to the repository and returns that
 * result as is, adding no validation, caching or error handling of its own.
 */
class SettingsTestDataInteractor constructor(val settingsRepository: SettingsRepository) {

    /**
     * Persists the test data set.
     * @param dataSet - new test data set.
     * @return A source responsible for persisting to repository.
     */
    fun setTestData(dataSet: TestDataSet): Completable = settingsRepository.setTestData(dataSet)

    /**
     * Removes test data set from repository.
     * @param dataSet - test data set to remove.
     * @return A source responsible for removing from repository.
     */
    fun removeTestData(dataSet: TestDataSet): Completable = settingsRepository.removeTestData(
        dataSet
    )

    /**
     * Retrieves the collection of test data set.
     * @return A source providing a collection of TestDataSet from repository.
     */
    fun getTestData(): Single<List<TestDataSet>> = settingsRepository.getTestData()
}
