/*
 * Runs a username-change screen: loadUsername fetches the current user and shows its name, and
 * updateUsername sends a new name and then records a success event for analytics. Both flows are
 * RxJava subscriptions registered with addDisposable. Every callback reads getView() again and
 * checks it for null, because the view may be gone by the time the result arrives. Failures in
 * either flow are mapped with ErrorMapper.toGlobalError and passed to processGlobalError.
 * clearViewState only sets the page-view analytics object.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.care.R;
import com.evdaro.core.authentication.entities.User;

public final class ChangeProfileUsernamePresenter extends BasePresenter<ChangeProfileUsernamePresenter.ChangeProfileUsernameView> {

    public void loadUsername() {
        final ChangeProfileUsernameView view = getView();
        if (view != null) {
            view.showLoading();
        }
        io.reactivex.disposables.Disposable usernameUpdate = getUserInteractor().getUser()
                .subscribe(user -> {
                    ChangeProfileUsernameView v = getView();
                    if (null != v) {
                        v.hideLoading();
                        // A null username is shown as an empty string, so showUsername always gets
                        // non-null text.
                        v.showUsername(user.getUsername() != null ? user.getUsername() : "");
                    }
                }, error -> {
                    processGlobalError(ErrorMapper.toGlobalError(error), false);
                });
        addDisposable(usernameUpdate);
    }

    @Override
    public void clearViewState() {
        setAnalyticsObject(new PageViewEvent("MobileHub", "Profile", null, "Change Username", null));
    }

    public void trackChangeStart() {
        final AnalyticsTracker tracker = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "MobileHub");
        params.put("app.siteSubSection", "Account");
        tracker.trackAction("Change Username", params.build());
    }

    public void updateUsername(String userName) {
        final ChangeProfileUsernameView view = getView();
        if (view != null) {
            view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
        }

        // Only the username is set on a fresh User, so the update carries that one field and
        // leaves every other field at a new User's values.
        final User user = new User();
        user.setUsername(userName);

        // The user id is fetched first, and flatMapCompletable starts the update only once that id
        // is known; the success callback runs when the update completes.
        io.reactivex.disposables.Disposable userUpdate = getUserInteractor().getUserId()
                .flatMapCompletable(userId -> getUserInteractor().updateUser(userId, user))
                .subscribe(() -> {
                    ChangeProfileUsernameView v = getView();
                    if (null != v) {
                        v.onUsernameUpdated();
                    }
                    // This sits outside the null check, so the success event is tracked even when
                    // no view is attached.
                    notifyUpdateComplete();
                }, error -> {
                    processGlobalError(ErrorMapper.toGlobalError(error), false);
                });

        addDisposable(userUpdate);
    }

    private void notifyUpdateComplete() {
        final AnalyticsTracker tracker = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "MobileHub");
        params.put("app.siteSubSection", "Account");
        params.put("app.selfServiceComplete", "1");
        params.put("app.selfServiceType", "Username");
        tracker.trackAction("Profile Update Success", params.build());
    }

    public interface ChangeProfileUsernameView extends AccountView {
        void showUsername(String username);
        void showLoading();
        void hideLoading();
        void onUsernameUpdated();
    }

}
