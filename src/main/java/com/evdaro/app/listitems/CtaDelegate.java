/*
 * Shows a CtaItem as a call-to-action card with a title, a subtitle and an optional image. The
 * holder records the layout's default text colors and background when it is built. bind restores
 * them first, so colors from a previously bound item do not carry over. A null or default CTA
 * component gets the item's plain title, subtitle and card color; any other component is styled by
 * applyComponent with the colors parsed from its Style.
 */
package com.evdaro.app.listitems;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evdaro.app.base.viewmodel.CtaItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.AppLogger;
import com.evdaro.care.R;
import com.evdaro.core.cta.entities.CTAComponent;
import com.evdaro.core.cta.entities.Style;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CtaDelegate extends AbstractListItem<CtaItem> {

    public CtaDelegate(int itemLayout) {
        super(itemLayout, null, 2, null);
    }

    @Override
    public ListViewHolder<CtaItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        // The constructor's layout goes only to the base class; holders always use
        // list_item_cta2_layout.
        return new CtaViewHolder(parent, R.layout.list_item_cta2_layout, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof CtaItem;
    }

    public static final class CtaViewHolder extends ListViewHolder<CtaItem> {
        private final CardView cardView;
        private final ImageView imageView;
        private final TextView titleText;
        private final TextView subTitleText;
        /**
         * The colors are read from the freshly inflated views, so they are the layout's defaults,
         * and bind puts them back before it applies any item's colors.
         */
        private final ColorStateList defaultTitleColors;
        private final ColorStateList defaultSubTitleColors;
        /**
         * A constant state is stored rather than the drawable itself, so each bind can create a
         * new background with newDrawable instead of reusing one that setBackgroundColor has
         * replaced.
         */
        private final Drawable.ConstantState defaultBackground;

        public CtaViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layoutResId, clickListener, adapter);
            cardView = itemView.findViewById(R.id.ctaCard);
            imageView = itemView.findViewById(R.id.ctaImage);
            titleText = itemView.findViewById(R.id.ctaTitle);
            subTitleText = itemView.findViewById(R.id.ctaMessage);
            // All four views may be absent from the layout, so every use below checks for null.
            defaultTitleColors = titleText != null ? titleText.getTextColors() : null;
            defaultSubTitleColors = subTitleText != null ? subTitleText.getTextColors() : null;
            Drawable background = itemView.getBackground();
            defaultBackground = background != null ? background.getConstantState() : null;
            // A tap anywhere on the row goes to this holder as its click listener.
            itemView.setOnClickListener(this);
        }

        /**
         * Applies the texts and optional colors of the component; the image is only shown for template "B".
         */
        private final void applyComponent(CTAComponent component, Drawable drawable) {
            TextView textView = this.titleText;
            if (textView != null) {
                textView.setText(component.getTitle());
            }
            TextView textView2 = this.subTitleText;
            if (textView2 != null) {
                textView2.setText(component.getSubTitle());
            }
            Style style = component.getStyle();
            String titleColor = style != null ? style.getTitleColor() : null;
            // Colors are applied only when present and non-empty. A missing color leaves the
            // layout's default color, which bind restores before each bind.
            if (titleColor != null && titleColor.length() != 0) {
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, such
                // as "#12". The catch logs the value and leaves the restored default color.
                try {
                    TextView title = this.titleText;
                    if (title != null) {
                        Style titleStyle = component.getStyle();
                        title.setTextColor(Color.parseColor(titleStyle != null ? titleStyle.getTitleColor() : null));
                    }
                } catch (Exception e) {
                    Style titleStyle = component.getStyle();
                    AppLogger.log("AB CTA", "Could not parse color=" + (titleStyle != null ? titleStyle.getTitleColor() : null));
                }
            }
            Style style1 = component.getStyle();
            String subTitleColor = style1 != null ? style1.getSubTitleColor() : null;
            if (subTitleColor != null && subTitleColor.length() != 0) {
                try {
                    TextView subTitle = this.subTitleText;
                    if (subTitle != null) {
                        Style subTitleStyle = component.getStyle();
                        subTitle.setTextColor(Color.parseColor(subTitleStyle != null ? subTitleStyle.getSubTitleColor() : null));
                    }
                } catch (Exception e) {
                    Style subTitleStyle = component.getStyle();
                    AppLogger.log("AB CTA", "Could not parse color=" + (subTitleStyle != null ? subTitleStyle.getSubTitleColor() : null));
                }
            }
            Style style2 = component.getStyle();
            String backgroundColor = style2 != null ? style2.getBackgroundColor() : null;
            // The background color is set on the whole row view, not on the CardView. bind
            // restores the default background before the next item.
            if (backgroundColor != null && backgroundColor.length() != 0) {
                try {
                    Style backgroundStyle = component.getStyle();
                    this.itemView.setBackgroundColor(Color.parseColor(backgroundStyle != null ? backgroundStyle.getBackgroundColor() : null));
                    Style backgroundStyle1 = component.getStyle();
                    this.itemView.setBackgroundColor(Color.parseColor(backgroundStyle1 != null ? backgroundStyle1.getBackgroundColor() : null));
                } catch (Exception e) {
                    Style backgroundStyle = component.getStyle();
                    AppLogger.log("AB CTA", "Could not parse color=" + (backgroundStyle != null ? backgroundStyle.getBackgroundColor() : null));
                }
            }
            // This hides the image even if bind showed an icon or resource, so for a non-default
            // component the image appears only for template "B".
            ImageView image = this.imageView;
            if (image != null) {
                image.setVisibility(View.GONE);
            }
            // The literal is the receiver, so a null templateId gives false instead of throwing.
            if ("B".equals(component.getTemplateId())) {
                ImageView image2 = this.imageView;
                if (image2 != null) {
                    image2.setVisibility(View.VISIBLE);
                }
                ImageView image3 = this.imageView;
                if (image3 != null) {
                    // For template "B" the drawable is the item's icon, which may be null, leaving
                    // a visible but empty image.
                    image3.setImageDrawable(drawable);
                }
            }
        }

        @Override
        public void bind(CtaItem data) {
            super.bind(data);
            // Recycled holders may still carry colors from an earlier component, so the defaults
            // go back first. The background is rebuilt the same way, or cleared if the layout had
            // none.
            if (this.titleText != null && defaultTitleColors != null) {
                this.titleText.setTextColor(defaultTitleColors);
            }
            if (this.subTitleText != null && defaultSubTitleColors != null) {
                this.subTitleText.setTextColor(defaultSubTitleColors);
            }
            this.itemView.setBackground(defaultBackground != null ? defaultBackground.newDrawable() : null);
            ImageView imageView2 = this.imageView;
            if (imageView2 != null) {
                int visibility = View.GONE;
                // Precedence: an icon drawable wins. Otherwise a nonzero order is used as an image
                // resource id. Otherwise the image is hidden. For example, icon null and order 0
                // gives GONE.
                if (data.getIcon() != null) {
                    imageView2.setImageDrawable(data.getIcon());
                    visibility = View.VISIBLE;
                } else if (data.getOrder() == 0) {
                    visibility = View.GONE;
                } else {
                    imageView2.setImageResource(data.getOrder());
                    visibility = View.VISIBLE;
                }
                imageView2.setVisibility(visibility);
            }
            // A null component or one marked default takes the plain path and never reaches
            // applyComponent, so template and style colors apply only to non-default components.
            if (data.getCtaComponent() == null || data.getCtaComponent().isDefault()) {
                TextView textView = this.titleText;
                if (textView != null) {
                    textView.setText(data.getTitle());
                }
                TextView textView2 = this.subTitleText;
                if (textView2 != null) {
                    textView2.setText(data.getSubTitle());
                }
                CardView cardView2 = this.cardView;
                if (cardView2 != null) {
                    // The card color is set only on this plain path. On the component path the
                    // card keeps the color it already had.
                    cardView2.setCardBackgroundColor(data.getColor());
                    return;
                }
                return;
            }
            applyComponent(data.getCtaComponent(), data.getIcon());
        }
    }
}
