/*
 * Renders a call-to-action row in a list and, for selectable items, lets the user swipe its
 * content to the right to uncover a menu with two action buttons. The delegate accepts only
 * CtaItem data and always inflates the same layout, leaving the rest to the view holder. bind
 * resets the swipe state, sets texts and colours from the item's component or from the item
 * itself, and attaches either the swipe touch listener or a plain click listener. During a swipe
 * the touch listener moves the content's left edge and picks a resting position, and
 * animateToDestination slides it there and records whether the menu ended up open.
 */
package com.evdaro.app.listitems

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.MotionEventCompat
import com.evdaro.app.base.viewmodel.CtaItem
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListAdapterItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.DebouncedClickListener
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R

class CtaDelegate2(id: Int) : AbstractListItem<CtaItem>(id, null) {

    override fun canHandle(data: ListAdapterItem): Boolean {
        return data is CtaItem
    }

    override fun createViewHolder(parent: ViewGroup,
                                  clickListener: ((ClickAction?, Int) -> Unit)?,
                                  adapter: ListAdapter<*>): ListViewHolder<CtaItem> {
        return CtaViewHolder(parent, R.layout.list_item_cta_layout, clickListener, adapter)
    }

    class CtaViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutRes: Int,
        clickListener: ((ClickAction?, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<CtaItem>(
        parent,
        layoutRes,
        clickListener,
        adapter) {

        /**
         * The bound item, kept so a tap handled by the touch listener can send its
         * longClickListener action; null until the first bind.
         */
        private var ctaItem: CtaItem? = null
        /**
         * Raw screen x of the previous touch event; each move adds only the difference since this
         * point to currentX.
         */
        private var lastTouchX = 0f
        /**
         * Raw x at touch-down, used to decide whether the gesture has become a drag.
         */
        private var downX = 0f
        /**
         * Left edge of the content in pixels as tracked by the gesture; re-read from the view on
         * each touch-down because the animation moves the view without updating this value.
         */
        private var currentX = 0
        /**
         * True once an animation has finished at a positive destination, meaning the menu is
         * uncovered; a tap then closes the menu instead of firing the item action.
         */
        private var open = false
        /**
         * Where the content rests after release: menuWidth when dragged past the delete button's
         * width, otherwise 0.
         */
        private var destinationX = 0
        private var dragging = false

        private val titleView: TextView = itemView.findViewById(R.id.ctaTitle)
        private val subtitleView: TextView = itemView.findViewById(R.id.ctaMessage)
        private val menuLayout: LinearLayout = itemView.findViewById(R.id.cta_menu)
        /**
         * Swipeable foreground of the row; its left edge is what the gesture and the animation
         * move.
         */
        internal val contentView: LinearLayout = itemView.findViewById(R.id.cta_content)
        private val deleteButton: LinearLayout = itemView.findViewById(R.id.delete_btn)
        private val remindButton: LinearLayout = itemView.findViewById(R.id.remind_btn)
        private val lockIcon: ImageView = itemView.findViewById(R.id.lock_icon)
        private val ctaArrow: ImageView = itemView.findViewById(R.id.ctaArrow)
        private val upgradeImage: ImageView = itemView.findViewById(R.id.upgrade_image)

        /**
         * Read from the layout params, so these are the widths set in the layout rather than
         * measured widths; they must come after the views they read from, because properties
         * initialise in declaration order.
         */
        private val deleteButtonWidth = deleteButton.layoutParams.width
        private val menuWidth = menuLayout.layoutParams.width

        /**
         * Slides the content's left edge from currentX to destinationX over 100 ms. The touch
         * listener is removed while the slide runs, so touches during it are ignored, and open is
         * decided only when it ends.
         */
        private fun animateToDestination() {
            val animator = ValueAnimator.ofFloat(currentX.toFloat(), destinationX.toFloat())
            animator.duration = 100
            animator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                contentView.left = animatedValue.toInt()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    contentView.setOnTouchListener(null)
                }

                override fun onAnimationEnd(animation: Animator) {
                    contentView.setOnTouchListener(touchListener)
                    open = destinationX > 0
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }

        // Swiping the content reveals the menu; a tap without dragging triggers the item's action
        private val touchListener = View.OnTouchListener { v, ev ->
            when (MotionEventCompat.getActionMasked(ev)) {
                // Starts a gesture: clears the drag flag and anchors both reference points at the
                // touch position.
                MotionEvent.ACTION_DOWN -> {
                    val x = ev.rawX
                    dragging = false
                    currentX = contentView.left
                    lastTouchX = x
                    downX = x
                }

                MotionEvent.ACTION_MOVE -> {
                    val x = ev.rawX
                    val deltaX = x - lastTouchX
                    // Only a rightward movement of more than 3 px from the touch-down point counts
                    // as a drag. Leftward movement alone never sets the flag, so a release after it
                    // is handled as a tap.
                    if (x - downX > 3) dragging = true
                    // Example: with a delete button 200 px wide and a menu 400 px wide, dragging
                    // the edge from 0 to 250 sets destinationX to 400, while stopping at 150 sets
                    // it to 0.
                    currentX += deltaX.toInt()
                    // The view moves only while the tracked edge is non-negative, so it never
                    // slides left of its resting place, although currentX itself may go negative.
                    if (currentX >= 0) {
                        v.left = currentX
                    }
                    if (currentX > deleteButtonWidth) {
                        destinationX = menuWidth
                    } else {
                        destinationX = 0
                    }
                    lastTouchX = x
                }

                // A tap on an open row closes it; a tap on a closed row fires the item action and
                // returns early so no animation runs; after a drag the row settles at the
                // destination chosen by the last move.
                MotionEvent.ACTION_UP -> {
                    if (!dragging) {
                        if (open) {
                            destinationX = 0
                        } else {
                            clickListener?.invoke(ctaItem?.longClickListener, adapterPosition)
                            return@OnTouchListener true
                        }
                    }
                    animateToDestination()
                }

                // A cancelled gesture still settles the content at the last chosen destination.
                MotionEvent.ACTION_CANCEL -> animateToDestination()
            }

            // Every event is consumed, so the content keeps receiving the rest of the gesture.
            true
        }

        /**
         * Resets the swipe state first, since a recycled holder may still have its content shifted
         * or its menu open from an earlier item.
         */
        override fun bind(data: CtaItem) {
            super.bind(data)
            ctaItem = data
            open = false
            currentX = 0
            destinationX = 0
            contentView.left = 0

            val component = data.ctaComponent
            // With a component, texts and the optional style colours come from it; each colour is
            // parsed on its own, and one that Color.parseColor rejects is logged and leaves that
            // view's current colour unchanged.
            component?.let {
                titleView.text = component.title
                subtitleView.text = component.subTitle
                component.style?.let { style ->
                    if (!style.titleColor.isNullOrEmpty()) {
                        try {
                            titleView.setTextColor(Color.parseColor(style.titleColor))
                        } catch (e: Exception) {
                            AppLogger.logDebug("AB CTA", "Could not parse color=${style.titleColor}")
                        }
                    }

                    if (!style.subTitleColor.isNullOrEmpty()) {
                        try {
                            subtitleView.setTextColor(Color.parseColor(style.subTitleColor))
                        } catch (e: Exception) {
                            AppLogger.logDebug("AB CTA", "Could not parse color=${style.subTitleColor}")
                        }
                    }

                    if (!style.backgroundColor.isNullOrEmpty()) {
                        try {
                            itemView.setBackgroundColor(Color.parseColor(style.backgroundColor))
                            contentView.setBackgroundColor(Color.parseColor(style.backgroundColor))
                        } catch (e: Exception) {
                            AppLogger.logDebug("AB CTA", "Could not parse color=${style.backgroundColor}")
                        }
                    }

                    if (!style.accessoryImageColor.isNullOrEmpty()) {
                        try {
                            ctaArrow.setColorFilter(Color.parseColor(style.accessoryImageColor))
                            lockIcon.setColorFilter(Color.parseColor(style.accessoryImageColor))
                        } catch (e: Exception) {
                            AppLogger.logDebug("AB CTA", "Could not parse color=${style.accessoryImageColor}")
                        }
                    }
                }

                // Hidden first so a recycled holder does not keep an image from an earlier item;
                // only template B shows the item's icon.
                upgradeImage.visibility = View.GONE
                if (component.templateId == "B") {
                    upgradeImage.visibility = View.VISIBLE
                    upgradeImage.setImageDrawable(data.icon)
                }
            } ?: run {
                // Without a component, the texts and a single background colour come straight from
                // the item.
                titleView.text = data.title
                subtitleView.text = data.subTitle
                itemView.setBackgroundColor(data.color)
                contentView.setBackgroundColor(data.color)
            }

            // Enabled items show the lock icon, unlocked when the item is visible and locked
            // otherwise; disabled items show the arrow instead.
            if (data.enabled) {
                lockIcon.setImageResource(if (data.visible) R.drawable.ic_content_unlocked else R.drawable.ic_content_locked)
                ctaArrow.visibility = View.GONE
                lockIcon.visibility = View.VISIBLE
            } else {
                ctaArrow.visibility = View.VISIBLE
                lockIcon.visibility = View.GONE
            }

            // Only selectable items get the swipe gesture and the menu buttons, which send the
            // secondary and tertiary actions with the holder's position at click time; other items
            // hide the menu and use an ordinary click listener.
            if (data.isSelectable) {
                menuLayout.visibility = View.VISIBLE
                contentView.setOnTouchListener(touchListener)
                contentView.animation = ViewTextHelper.loadBounceAnimation(contentView.context)
                deleteButton.setOnClickListener {
                    clickListener?.invoke(data.secondaryAction, adapterPosition)
                }
                remindButton.setOnClickListener {
                    clickListener?.invoke(data.tertiaryAction, adapterPosition)
                }
            } else {
                menuLayout.visibility = View.GONE
                contentView.setOnTouchListener(null)
                contentView.setOnClickListener(DebouncedClickListener(this))
            }
        }

    }
}
