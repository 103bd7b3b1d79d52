/*
 * Reads the primary user's profile email into the view and saves a new email for the current user.
 * loadProfileEmail chains the primary user model into an account profile lookup, while updateEmail
 * chains the user id into a user update carrying only the email. Both register their subscription
 * with addDisposable and send failures to handleGlobalError.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.care.R;
import com.evdaro.core.authentication.entities.User;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;

public final class ChangeProfileEmailPresenter extends BasePresenter<ChangeProfileEmailPresenter.ChangeProfileEmailView> {

    public ChangeProfileEmailPresenter() {
    }

    @Override
    public void clearViewState() {
        setAnalyticsObject(new PageViewEvent("MySprintApp", "Profile", null, "Account Profile", null));
    }

    public void loadProfileEmail() {
        final ChangeProfileEmailView view = getView();
        if (view != null)
            view.showLoading();

        Disposable disposable = getUserInteractor()
                .getPrimaryUserModel()
                .flatMap(primarySubscriber -> getAccountInteractor().getAccountProfile(primarySubscriber.getAccountId(), primarySubscriber.getSubscriberId()))
                .subscribe(profile -> {
                            if (getView() != null) {
                                getView().hideLoading();
                                // Takes the first user of the profile, so the users list must not
                                // be empty; a null email becomes an empty string because showEmail
                                // does not accept null.
                                String email = profile.getUsers().get(0).getEmail();
                                if (email == null)
                                    email = "";
                                getView().showEmail(email);
                            }
                        },
                        throwable ->
                                handleGlobalError(ErrorMapper.mapError(throwable)));
        addDisposable(disposable);
    }

    public void updateEmail(final String email) {
        AccountView accountView = getView();
        if (accountView != null)
            accountView.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));

        Disposable disposable = getUserInteractor()
                .getUserId()
                .flatMapCompletable(userId -> {
                    // The User carries only the new email; no other field is set here.
                    User user = new User();
                    user.setEmail(email);
                    return getUserInteractor().updateUser(userId, user);
                }).subscribe(() -> {
                            if (getView() != null)
                                getView().showEmailUpdated();

                            // Runs after the view check, so success is recorded even when no view
                            // is attached.
                            trackUpdateSuccess();
                        },
                        throwable ->
                                handleGlobalError(ErrorMapper.mapError(throwable)));
        addDisposable(disposable);
    }

    /**
     * Records the completed email self-service under the Account subsection.
     */
    private void trackUpdateSuccess() {
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "MySprintApp");
        params.put("app.siteSubSection", "Account");
        params.put("app.selfServiceComplete", "1");
        params.put("app.selfServiceType", "Email");
        analytics.trackState("Profile Update Success", params.build());
    }

    public interface ChangeProfileEmailView extends AccountView {
        void showLoading();

        void hideLoading();

        void showEmail(@NotNull String email);

        void showEmailUpdated();

    }
}
