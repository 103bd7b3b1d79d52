/*
 * Builds the account profile screen as an ordered list of cards and wires each editable card to a
 * navigation action. loadProfile fetches the primary user, then that user's account profile, maps
 * the profile into card view models and hands the list to the view, showing a progress dialog
 * first and calling refreshContent at the end. The click actions it attaches are fields that
 * initActions creates when a view attaches, so attachView has to run before loadProfile builds
 * cards. Page views and each change tap are reported through the analytics tracker with the
 * Profile sub-section and the class name as the page URL.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.account.card.ProfileContentCardViewModel;
import com.evdaro.app.ui.account.card.ProfileContentCustomerViewModel;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.SecurityInfo;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.core.billing.entities.AccountAddress;
import com.evdaro.core.billing.entities.BillingContact;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

/**
 * Presentation logic for the account profile
 */
public final class AccountProfilePresenter extends BasePresenter<AccountProfilePresenter.AccountProfileView> {
    /**
     * Used only to read the total subscriber count, which decides whether the subscriber addresses
     * card is added.
     */
    private final GetAccountSubscriptionsInteractor accountSubscriptionsInteractor;

    /**
     * The remaining collaborators (user, account, resources, analytics) come from BasePresenter
     * getters, not from this constructor.
     */
    public AccountProfilePresenter(GetAccountSubscriptionsInteractor accountSubscriptionsInteractor) {
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
    }

    /**
     * type definition for the AccountProfile view
     */
    public interface AccountProfileView extends AccountView {
        /**
         * Receives the full card list built by loadProfile, in display order.
         */
        void showItems(@NotNull List<? extends ListItem> items);
    }

    /**
     * Shared by every loadProfile call; they stay null until attachView runs initActions, and a
     * card built before then would carry a null action.
     */
    private RunnableAction billingAction, emailAction, pinAction, questionAction, usernameAction,
            passwordAction, subscriberAddressAction;

    @Override
    public void attachView(@NotNull AccountProfileView view) {
        super.attachView(view);
        // Actions are rebuilt on each attach, so their getView calls always reach the presenter,
        // which looks up its current view at click time.
        initActions();
    }

    /**
     * Loads the account profile and shows it as a list of cards.
     */
    public void loadProfile() {
        // The progress dialog is requested before the request starts; if no view is attached it is
        // skipped, but loading still proceeds.
        AccountView view = getView();
        if (view != null) {
            view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
        }

        // Chains two lookups: the primary user supplies the account and subscriber ids that the
        // profile request needs, and the map step then turns the profile into cards on the stream.
        Disposable profileDisposable = getUserInteractor().getPrimaryUserModel()
                .flatMap(primarySubscription ->
                        getAccountInteractor().getAccountProfile(primarySubscription.getAccountId(), primarySubscription.getSubscriberId())
                )
                .map(
                        (accountProfile) -> {
                            // Card order is billing name, billing address, email, then PIN and
                            // security question for owners only, then username, password and, if
                            // any subscribers exist, the subscriber addresses card.
                            List<ListItem> list = new ArrayList<>();
                            //Billing
                            String billingName = accountProfile.getBillingContact().getFirstName() + " " + accountProfile.getBillingContact().getLastName();
                            String header1 = getResourceStringManager().getString(R.string.billing_contact);
                            list.add(new ProfileContentCustomerViewModel(billingName, header1));

                            String addressHeader = getResourceStringManager().getString(R.string.account_profile_address);
                            String address = formatBillingAddress(accountProfile.getBillingContact());
                            // The third constructor argument is true only for the address, PIN and
                            // question cards and false for the rest.
                            RunnableAction action = billingAction;
                            list.add(new ProfileContentCardViewModel(addressHeader, address, true, action));

                            String emailHeader = getResourceStringManager().getString(R.string.account_profile_email);
                            // Only the first user in the profile is read; an empty users list
                            // makes get(0) throw inside map, and that exception reaches the error
                            // consumer instead of the view.
                            String email = accountProfile.getUsers().get(0).getEmail();
                            // Null values are replaced with an empty string here and for PIN,
                            // question, username and password, so no card ever receives null text.
                            if (email == null) email = "";
                            action = emailAction;
                            list.add(new ProfileContentCardViewModel(emailHeader, email, false, action));

                            String pin, pinHeader, question, questionHeader;

                            //Role
                            if (accountProfile.getUsers().get(0).getRole() == User.Role.ACCOUNT_OWNER) {
                                pinHeader = getResourceStringManager().getString(R.string.account_profile_pin);
                                pin = accountProfile.getSecurity().getPin();
                                if (pin == null) pin = "";
                                action = pinAction;
                                list.add(new ProfileContentCardViewModel(pinHeader, pin, true, action));

                                questionHeader = getResourceStringManager().getString(R.string.account_profile_question);
                                SecurityInfo.Question securityQuestion = accountProfile.getSecurity().getQuestion();
                                // Yields an empty string when either the question object or its
                                // content is null.
                                question = securityQuestion != null ? securityQuestion.getContent() : null;
                                if (question == null) question = "";
                                action = questionAction;
                                list.add(new ProfileContentCardViewModel(questionHeader, question, true, action));

                            }

                            //User
                            String usernameHeader = getResourceStringManager().getString(R.string.account_profile_username);
                            String username = accountProfile.getUsers().get(0).getUsername();
                            if (username == null) username = "";
                            action = usernameAction;
                            list.add(new ProfileContentCardViewModel(usernameHeader, username, false, action));

                            String passwordHeader = getResourceStringManager().getString(R.string.account_profile_password);
                            String password = accountProfile.getUsers().get(0).getPassword();
                            if (password == null) password = "";
                            action = passwordAction;
                            list.add(new ProfileContentCardViewModel(passwordHeader, password, false, action));

                            //The subscriber addresses card is only shown when the account has subscribers
                            int numSubscribers = accountSubscriptionsInteractor.getTotalSubscribers();
                            if (numSubscribers > 0) {
                                // The plural resource picks its form from the count, for example
                                // the singular form for 1 and the plural form for 3.
                                String subscriberHeader = getResourceStringManager().getQuantityString(R.plurals.subscriber_address_info_header, numSubscribers);
                                String subscriberDescription = getResourceStringManager().getString(R.string.subscriber_address_description);
                                action = subscriberAddressAction;
                                list.add(new ProfileContentCardViewModel(subscriberHeader, subscriberDescription, false, action));
                            }

                            return list;
                        }
                )
                .doFinally(() -> {
                    // doFinally runs after either the success or the error callback, so the view
                    // is refreshed in both cases.
                    AccountProfileView view1 = getView();
                    if (view1 != null) view1.refreshContent();
                })
                .subscribe(
                        (it) -> {
                            AccountProfileView view1 = getView();
                            if (view1 != null) {
                                view1.showItems(it);
                            }
                            // The page view is tracked only after a successful load, even when no
                            // view is attached.
                            trackAccountProfilePage();
                        },
                        (it) -> {
                            // Any failure in the chain, including the profile or user lookups and
                            // the mapping step, is mapped and passed to the shared error handling.
                            handleGlobalError(ErrorMapper.map(it), true);
                        }
                );

        // Registered with the base presenter so the subscription can be released together with its
        // other disposables.
        addDisposable(profileDisposable);
    }

    /**
     * Each action wraps a Kotlin Function0 whose invoke returns Unit.INSTANCE, which the Function0
     * contract needs from Java; the work happens in onClick.
     */
    private void initActions() {
        billingAction = new RunnableAction(new Function0() {
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }


            public final void onClick() {
                // Logs a change event before navigating, so the event is recorded even when no
                // view is attached.
                trackChangeEvent("Billing Address");
                //Navigate to the page where user can edit their billing address
                AccountProfileView view = getView();
                if (view != null) {
                    view.executeActivityAction(ChangeBillingAddressActivity.class, null);
                }
            }

        });
        emailAction = new RunnableAction(
                new Function0() {
                    @Override
                    public Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        trackChangeEvent("Email");
                        //Navigate to the page where user can edit their email address
                        AccountProfileView view = getView();
                        if (view != null) {
                            view.executeActivityAction(ChangeProfileEmailActivity.class, null);
                        }
                    }

                }

        );
        pinAction = new RunnableAction(
                new Function0() {
                    @Override
                    public Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }


                    public final void onClick() {
                        trackChangeEvent("PIN");
                        //Navigate to the page where user can edit their pin
                        AccountProfileView view = getView();
                        if (view != null) {
                            view.executeActivityAction(ChangeProfilePinActivity.class, null);
                        }
                    }

                }
        );
        questionAction = new RunnableAction(
                new Function0() {
                    @Override
                    public Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        trackChangeEvent("Security Question");
                        //Navigate to the page where user can edit their security question
                        AccountProfileView view = getView();
                        if (view != null) {
                            view.executeActivityAction(ChangeProfileSecurityQuestionActivity.class, null);
                        }
                    }

                }
        );
        usernameAction = new RunnableAction(
                new Function0() {
                    @Override
                    public Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }


                    public final void onClick() {
                        trackChangeEvent("Username");
                        //Navigate to the page where user can edit their username
                        AccountProfileView view = getView();
                        if (view != null) {
                            view.executeActivityAction(ChangeProfileUsernameActivity.class, null);
                        }
                    }

                }
        );

        passwordAction = new RunnableAction(
                new Function0() {
                    @Override
                    public  Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        trackChangeEvent("Password");
                        //Navigate to the page where user can edit their password
                        AccountProfileView view = getView();
                        if (view != null) {
                            view.executeActivityAction(ChangeProfilePasswordActivity.class, null);
                        }
                    }

                }
        );

        subscriberAddressAction = new RunnableAction(
                new Function0() {
                    @Override
                    public Object invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }


                    // Unlike the other actions, this one records no change event and only
                    // navigates.
                    public final void onClick() {
                        //Navigate to the page where user can change their subscriber addresses
                        AccountProfileView view = getView();
                        if (view != null)
                            view.executeActivityAction(ChangeSubscriberAddressActivity.class, null);
                    }

                }
        );
    }

    /**
     * track Profile page
     */
    private void trackAccountProfilePage() {
        // Reports a page view named Account Profile with the Profile sub-section and the class
        // name as page URL.
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSubSection", "Profile");
        // The page URL parameter is the fully qualified class name,
        // com.evdaro.app.ui.account.profile.AccountProfilePresenter.
        String name = AccountProfilePresenter.class.getName();
        params.put("app.pageURL", name);
        analytics.trackView("Account Profile", params.build());
    }

    /**
     * track change events for billing address, email, pin, question, username, password
     */
    private void trackChangeEvent(@NotNull final String type) {
        // The event name is the type prefixed with Change, for example PIN becomes "Change PIN".
        String value = "Change " + type;
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSubSection", "Profile");
        String name = AccountProfilePresenter.class.getName();
        params.put("app.pageURL", name);
        analytics.trackView(value, params.build());
    }

    /**
     * Builds a multi-line address block, or an empty string when the contact has no address, in
     * which case the phone number is left out as well.
     */
    @NotNull
    private String formatBillingAddress(@NotNull final BillingContact billingContact) {
        String result;
        AccountAddress addr = billingContact.getAddress();
        if (addr != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(addr.getAddress1() + "\n");

            // An empty or null second address line is left out, so no blank line appears.
            String address2 = addr.getAddress2();
            boolean empty = true;
            if (address2 != null && address2.length() != 0) {
                empty = false;
            }
            if (!empty) {
                builder.append(addr.getAddress2() + "\n");
            }

            // For example, Springfield, IL and 62701 become "Springfield, IL 62701"; with a phone
            // present, the formatted number follows on its own line.
            builder.append(addr.getCity() + ", " + addr.getState() + " " + addr.getZip());

            String phoneNumber = billingContact.getPhoneNumber();
            // The phone line is added only for a non-null, non-empty number, and never with a
            // trailing newline.
            empty = phoneNumber == null || phoneNumber.length() == 0;

            if (!empty) {
                builder.append("\n" + PhoneNumbers.formatPhoneNumber(phoneNumber));
            }
            result = builder.toString();
            return result;
        } else {
            return "";
        }
    }

    @Override
    public void clearViewState() {
        // Resets the stored page view event used for analytics whenever view state is cleared.
        setAnalyticsObject(new PageViewEvent("MySprintApp", "Profile", null, "Account Profile", null));
    }

}
