/*
 * Wraps a list of Contract values in a single response object.
 */
package com.evdaro.core.account.entities

data class ContractResponse(val contracts: List<Contract>)
