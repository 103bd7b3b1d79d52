/*
 * Reads what an activity shows by walking its view tree depth-first. texts and showsText gather
 * the text of every shown TextView. clickableWithText finds a TextView with exactly the given text
 * and climbs to its nearest ancestor that has a click listener. searchView returns the first
 * SearchView. texts, showsText and the exact-text search skip a view that is not shown together
 * with all its descendants, so text on a hidden page never counts; searchView does not check
 * whether a view is shown.
 */
package com.evdaro.app.ui.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

/** Small helpers for the support, store and usage screen tests. */
public final class SupportScreens {
    /**
     * A private constructor, since the class only holds static helpers.
     */
    private SupportScreens() {
    }

    /** The texts of every shown TextView in the activity, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> all = new ArrayList<>();
        // Collection visits a parent before its children, and children by index, so the list
        // follows the view tree's order.
        collect(activity.getWindow().getDecorView(), all);
        return all;
    }

    /** True when some shown TextView's text contains the part. */
    public static boolean showsText(Activity activity, String part) {
        for (String text : texts(activity)) {
            // This is a substring test, so "Oak Park" matches "Oak Park Mall", and an empty part
            // matches as soon as any TextView is shown.
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The nearest clickable view around the shown TextView whose text is the given one. */
    public static View clickableWithText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        // Climbs parents until one has a listener. The decor view's parent is not a View, so the
        // walk ends with null there. Example: a label inside a row whose layout has the listener
        // returns that row layout.
        while (found != null && !found.hasOnClickListeners()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        if (found == null) {
            // The test fails with the text in the message whether no shown TextView matched or
            // none of its ancestors is clickable.
            throw new AssertionError("nothing clickable shows " + text);
        }
        return found;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the CharSequence as it is, so a styled text still matches; the
        // match must be exact, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The first match in depth-first order wins, so with repeated texts the one
                // earlier in the tree is returned.
                View inner = find(group.getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> all) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), all);
            }
        }
    }

    /** The first search box in the view tree, or null. */
    public static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
