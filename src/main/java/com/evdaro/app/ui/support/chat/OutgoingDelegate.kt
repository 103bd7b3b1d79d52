/*
 * Renders the customer's outgoing chat messages as items in a delegated list. OutgoingDelegate
 * claims CustomerMessage items and builds a MessageViewHolder on outgoing_message_layout. setItem
 * turns newlines into <br />, then parses the text as HTML with every <img> drawn as a fixed
 * status drawable. It lays a clickable URLSpan over each image so that a tap opens an alert
 * dialog, then shows the result with link movement enabled. The companion helper works on any
 * Spannable.
 */
package com.evdaro.app.ui.support.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdaro.app.mvp.ButtonDialog.DialogType
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.support.chat.form.CustomerMessage
import com.evdaro.care.R

public class OutgoingDelegate public constructor(viewType: Int) : AbstractListItem<CustomerMessage>(viewType, null) {

    public override fun createViewHolder(parent: ViewGroup, onClickAction: Function2<ClickAction, Int, Unit>?, parentAdapter: ListAdapter<*>): ListViewHolder<CustomerMessage> {
        return MessageViewHolder(parent, R.layout.outgoing_message_layout, onClickAction, parentAdapter)
    }

    /**
     * Returns true for every CustomerMessage, whatever its content.
     */
    override fun canHandle(data: ListItem): Boolean {
        return data is CustomerMessage
    }

    /**
     * Receives the src attribute of the tapped image.
     */
    public interface ImageClickCallback {
        public fun onImageClicked(hintImageSource: String)
    }

    public class MessageViewHolder public constructor(parent: ViewGroup, layout: Int, onClickAction: Function2<ClickAction, Int, Unit>?, parentAdapter: ListAdapter<*>) : ListViewHolder<CustomerMessage>(parent, layout, onClickAction, parentAdapter) {

        private val messageView: TextView

        public override fun setItem(data: CustomerMessage) {
            super.setItem(data)
            var message: String = data.message
            // HTML parsing folds raw newlines into spaces, so "Hi\nthere" becomes "Hi<br />there"
            // to keep the line break.
            message = message.replace("\n", "<br />")
            val htmlImageGetter =  HtmlImageGetter(
                messageView, itemView.context)
            // Without LinkMovementMethod, taps on URLSpans are not dispatched, and that includes
            // the image overlays added below.
            messageView.setMovementMethod(LinkMovementMethod.getInstance())
            val spannable = toSpannable(message, htmlImageGetter)
            // The overlays are added to the spannable before it is handed to the view, so the text
            // that is set already carries them.
            setClickListenerOnHtmlImageGetter(spannable, object : ImageClickCallback {
                // The source is ignored, so every image opens the same dialog.
                public override fun onImageClicked(hintImageSource: String) {
                    val messageDialog = MessageDialog(itemView.context)
                    messageDialog.setTitle(R.string.edit_payment_dialog_title_scheduled_payment)
                    messageDialog.setDialogType(DialogType.ALERT)
                    messageDialog.setMessageResId(R.string.edit_payment_dialog_message_scheduled_payment)
                    messageDialog.setPositiveLabel(R.string.ok)
                    messageDialog.setPositiveAction { messageDialog.dismiss() }
                    messageDialog.show()
                }
            })
            messageView.setText(spannable)
        }

        /**
         * API 24 and above use the flags overload with FROM_HTML_MODE_LEGACY, while older versions
         * use the two-argument form; neither passes a tag handler. The cast to Spannable lets
         * setClickListenerOnHtmlImageGetter add spans afterwards.
         */
        public fun toSpannable(html: String, htmlImageGetter: HtmlImageGetter): Spannable {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                html,
                Html.FROM_HTML_MODE_LEGACY,
                htmlImageGetter,
                null
            ) as Spannable else Html.fromHtml(
                html,
                htmlImageGetter,
                null
            ) as Spannable
        }

        public inner class HtmlImageGetter public constructor(container: View, private val context: Context) : Html.ImageGetter {

            /**
             * Every image source gets ic_status_red at its intrinsic size; the bounds must be set,
             * because ImageSpan sizes and draws the drawable from its bounds.
             */
            public override fun getDrawable(source: String): Drawable {
                val drawable = context.getResources().getDrawable(R.drawable.ic_status_red)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                return drawable
            }
        }

        /**
         * The property has no initializer, so it is assigned here; the cast throws if outgoing_msg
         * is not a TextView.
         */
        init {
            val contentView = itemView.findViewById<View>(R.id.outgoing_msg)
            messageView = contentView as TextView
        }
    }

    companion object {

        // Makes every image in the text clickable by laying a URLSpan over it
        public fun setClickListenerOnHtmlImageGetter(html: Spannable, callback: ImageClickCallback) {
            // This collects every ImageSpan in the whole text; with no images the loop does
            // nothing.
            val spans = html.getSpans(0, html.length, ImageSpan::class.java)
            for (span in spans) {
                // Reusing the image's start, end and flags makes the URLSpan cover exactly the
                // image's range.
                val flags = html.getSpanFlags(span)
                val start = html.getSpanStart(span)
                val end = html.getSpanEnd(span)
                // Overriding onClick keeps URLSpan from opening the source as a link and passes
                // the source to the callback instead.
                val spannable: URLSpan = object : URLSpan(span.getSource()) {
                    public override fun onClick(v: View) {
                        callback.onImageClicked(span.getSource())
                    }
                }
                html.setSpan(spannable, start, end, flags)
            }
        }
    }
}
