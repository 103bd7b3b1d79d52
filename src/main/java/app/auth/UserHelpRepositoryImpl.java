/*
 * Implements the account help operations by handing each call to UserHelpService and wrapping the
 * returned Completable or Single with the matching useAllUtils helper from RxExtensionsKt. No
 * other logic sits between the caller and the network call, so arguments pass through unchanged.
 */
package app.auth;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.authentication.UserHelpRepository;
import com.evdaro.core.authentication.entities.NewPassword;
import com.evdaro.core.authentication.entities.TransactionID;
import com.evdaro.core.authentication.entities.UserInfo;
import com.evdaro.core.authentication.entities.UserName;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class UserHelpRepositoryImpl implements UserHelpRepository {
    private final UserHelpService networkCall;

    public UserHelpRepositoryImpl(UserHelpService networkCall) {
        this.networkCall = networkCall;
    }

    @Override
    public Completable savePassword(NewPassword newPassword) {
        return RxExtensionsKt.useAllUtilsCompletable(this.networkCall.savePassword(newPassword));
    }

    @Override
    public Completable saveUserName(String accountId, UserInfo userInfo) {
        return RxExtensionsKt.useAllUtilsCompletable(this.networkCall.saveUserName(accountId, userInfo));
    }

    @Override
    public Single<TransactionID> validateUserName(String accountId, UserName userName) {
        // This is the only operation that yields a value: the TransactionID returned by the
        // forgot-password endpoint.
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.validateUserName(accountId, userName));
    }
}
