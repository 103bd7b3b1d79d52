package com.evdaro.app.mvp;

/**
 * Which bottom navigation menu the account gets: the full one, the one for a cancelled account,
 * or the one for an account with no subscriptions.
 */
public enum MenuType {
    NORMAL,
    CANCELED_BAN,
    NO_SUBS
}
