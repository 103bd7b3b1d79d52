/*
 * Static helper that stores a given FlexAgreementPresenter in a ViewInstallAgreementsActivity's
 * presenter field.
 */
package com.evdaro.app.ui.account.flex;

public final class ViewInstallAgreementsActivityMembersInjector {
    public static void injectPresenter(ViewInstallAgreementsActivity instance, FlexAgreementPresenter presenter) {
        instance.presenter = presenter;
    }
}
