/*
 * Lists the three kinds of cart section: campaign, cart and empty.
 */
package com.evdaro.app.ui.sales.cart.rows;

public enum CartSectionType {
    CAMPAIGN,
    CART,
    EMPTY
}
