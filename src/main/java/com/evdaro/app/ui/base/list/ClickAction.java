/*
 * Single-method callback that list items expose for their click, long-click and swipe actions.
 */
package com.evdaro.app.ui.base.list;

public interface ClickAction {

	void execute();
}
