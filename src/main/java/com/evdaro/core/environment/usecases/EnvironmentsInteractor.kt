package com.evdaro.core.environment.usecases

import com.evdaro.core.environment.entities.Environment

/**
 * Use case interactor
 */
class EnvironmentsInteractor(
    internal var repository: Repository
) {
    /**
     * Every interactor method forwards to this interface unchanged, so behavior depends wholly on
     * the implementation held in the mutable repository field.
     */
    interface Repository {

        fun clearRepository()

        fun getEnvironment(): Environment

        fun getEnvironments(): List<Environment>

        fun setEnvironmentKey(key: String)
    }

    /**
     * One repository call clears data for all environments.
     */
    fun clearDataForAllEnvironments() {
        repository.clearRepository()
    }

    fun getEnvironment(): Environment = repository.getEnvironment()

    fun getEnvironments(): List<Environment> = repository.getEnvironments()

    /**
     * The key passes through unchecked.
     */
    fun setEnvironment(key: String) = repository.setEnvironmentKey(key)
}
