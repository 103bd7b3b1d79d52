package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

/**
 * A header row: text with a tinted icon beside it. Click, long click and selection come from the
 * ListItem defaults.
 */
public final class IconTextItem implements ListItem {
    private final String text;
    private final Icon icon;

    public IconTextItem(String text, Icon icon) {
        this.text = text;
        this.icon = icon;
    }

    public final String getText() {
        return text;
    }

    public final Icon getIcon() {
        return icon;
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    /** The icon's drawable, its side as a Gravity value (3 left, 48 top, 5 right, 80 bottom), and its tint colour. */
    public static final class Icon {
        private final int drawableRes;
        private final int gravity;
        private final int colorRes;

        public Icon(int drawableRes, int gravity, int colorRes) {
            this.drawableRes = drawableRes;
            this.gravity = gravity;
            this.colorRes = colorRes;
        }

        public final int getDrawableRes() {
            return drawableRes;
        }

        public final int getGravity() {
            return gravity;
        }

        public final int getColorRes() {
            return colorRes;
        }
    }
}
