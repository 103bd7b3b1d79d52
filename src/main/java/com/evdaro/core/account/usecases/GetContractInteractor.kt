/*
 * Forwards contract, loan, lease-to-loan, buyout and contact requests to AccountRepository and
 * returns its Single or Completable unchanged. The clear, contract-list, contact-info and loan-id
 * calls also pass oauthRepository.loginStatus, which is read each time the method runs. The
 * submit, cancel, PDF and buyout calls pass no login status. getContracts and getBuyoutInfo choose
 * between a subscription-scoped call and an account-wide call depending on whether subscriptionId
 * is empty. The class holds no state of its own beyond the two repositories.
 */
package com.evdaro.core.account.usecases

import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.entities.BuyoutInfo
import com.evdaro.core.account.entities.ContactInfo
import com.evdaro.core.account.entities.ContractResponse
import com.evdaro.core.account.entities.LeaseToLoanContractSubmit
import com.evdaro.core.account.entities.LeaseToLoanPrimaryContractSubmit
import com.evdaro.core.account.entities.LoanContractCancel
import com.evdaro.core.account.entities.LoanContractIdResponse
import com.evdaro.core.account.entities.LoanContractSubmit
import com.evdaro.core.account.entities.LoanContractSubmitResponse
import com.evdaro.core.authentication.OauthRepository

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

class GetContractInteractor(
    private val repository: AccountRepository,
    private val oauthRepository: OauthRepository
) {

    fun clearContractsByStatus(
        accountId: String,
        subscriptionId: String
    ) {
        // Login status is read here, at call time, so a login change between two calls is seen by
        // the second one.
        repository.clearContractsByStatus(
            oauthRepository.loginStatus,
            accountId = accountId,
            subscriptionId = subscriptionId
        )
    }

    fun getContracts(
        accountId: String,
        subscriptionId: String = ""
    ): Single<ContractResponse> {
        // The default empty subscriptionId selects the account-wide call: getContracts("A1") goes
        // to getAccountContracts, while getContracts("A1", "S9") goes to getContracts with S9. A
        // blank but non-empty id such as " " still takes the subscription path.
        return if (subscriptionId.isNotEmpty()) {
            repository.getContracts(
                accountStatus = oauthRepository.loginStatus,
                accountId = accountId,
                subscriptionId = subscriptionId
            )
        } else {
            repository.getAccountContracts(
                accountStatus = oauthRepository.loginStatus,
                accountId = accountId
            )
        }
    }

    fun submitLoan(
        accountId: String,
        subscriptionId: String,
        loanContractSubmit: LoanContractSubmit
    ): Single<LoanContractSubmitResponse> {
        // Unlike the read calls, this and the other submit and cancel calls pass no login status
        // to the repository.
        return repository.submitLoan(
            accountId = accountId,
            subscriptionId = subscriptionId,
            loanContractSubmit = loanContractSubmit
        )
    }

    fun submitLeaseToLoan(
        accountId: String,
        subscriptionId: String,
        leaseToLoanContractSubmit: LeaseToLoanContractSubmit
    ): Completable {
        return repository.submitLeaseToLoan(
            accountId = accountId,
            subscriptionId = subscriptionId,
            leaseToLoanContractSubmit = leaseToLoanContractSubmit
        )
    }

    fun submitPrimaryLeaseToLoan(
        accountId: String,
        subscriptionId: String,
        leaseToLoanPrimaryContractSubmit: LeaseToLoanPrimaryContractSubmit
    ): Completable {
        return repository.submitPrimaryLeaseToLoan(
            accountId = accountId,
            subscriptionId = subscriptionId,
            leaseToLoanPrimaryContractSubmit = leaseToLoanPrimaryContractSubmit
        )
    }

    fun cancelLoan(
        accountId: String,
        subscriptionId: String,
        loanContractCancel: LoanContractCancel
    ): Completable {
        return repository.cancelLoan(
            accountId = accountId,
            subscriptionId = subscriptionId,
            loanContractCancel = loanContractCancel
        )
    }

    fun getContactInfo(accountId: String, fetchInfo: ContactInfo.FetchInfo): Single<ContactInfo> {
        // The repository receives fetchInfo.name, a String, rather than the ContactInfo.FetchInfo
        // value itself.
        return repository.getContactInfo(
            accountStatus = oauthRepository.loginStatus,
            accountId = accountId,
            fetchInfo = fetchInfo.name
        )
    }

    fun getLoanId(
        accountId: String,
        subscriptionId: String,
        leaseSequenceNumber: String,
        forceRefresh: Boolean = false
    ): Single<LoanContractIdResponse> {
        // forceRefresh defaults to false and is passed through unchanged, so any
        // cached-versus-fresh choice is made in the repository.
        return repository.getLoanId(
            accountStatus = oauthRepository.loginStatus,
            accountId = accountId,
            subscriptionId = subscriptionId,
            leaseSequenceNumber = leaseSequenceNumber,
            forceRefresh = forceRefresh
        )
    }

    fun getLoanContractPdf(
        accountId: String,
        subscriptionId: String,
        leaseSequenceNumber: String,
        loanNumber: String,
        forceRefresh: Boolean = false
    ): Single<ResponseBody> {
        // The arguments are positional, so they must match the repository's parameter order.
        // Swapping the String ids here would still compile and would send the wrong values.
        return repository.getLoanContractPdf(
            accountId,
            subscriptionId,
            leaseSequenceNumber,
            loanNumber,
            forceRefresh
        )
    }

    fun getBuyoutInfo(
        accountId: String,
        sequenceNumber: String,
        subscriptionId: String = ""
    ): Single<BuyoutInfo> {
        // The test is reversed from getContracts but has the same effect: an empty subscriptionId
        // selects the account-wide getAccountBuyoutInfo. Note that sequenceNumber comes before
        // subscriptionId in this signature.
        return if (subscriptionId.isEmpty()) {
            repository.getAccountBuyoutInfo(
                accountId = accountId,
                sequenceNumber = sequenceNumber
            )
        } else {
            repository.getBuyoutInfo(
                accountId = accountId,
                sequenceNumber = sequenceNumber,
                subscriptionId = subscriptionId
            )
        }
    }
}
