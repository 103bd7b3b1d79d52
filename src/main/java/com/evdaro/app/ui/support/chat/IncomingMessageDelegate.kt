/*
 * Renders incoming chat messages in a list. The delegate accepts ChatMessageItem entries and
 * builds a MessageHolder, whose bind turns the message HTML into styled text. formatHtml parses
 * that HTML with an image getter, plus a list tag handler before Android N, then swaps each
 * URLSpan for the ClickableSpan in the item's links map with the same URL. Images load
 * asynchronously through Picasso into a drawable returned at once; when the bitmap arrives the
 * drawable takes its size and the text view's text is reassigned so the view lays out again.
 */
package com.evdaro.app.ui.support.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.support.chat.form.ChatMessageItem
import com.evdaro.care.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import org.xml.sax.XMLReader

class IncomingMessageDelegate(layoutId: Int) :
        AbstractListItem<ChatMessageItem>(layoutId, null) {

    override fun canHandle(data: ListItem): Boolean {
        return data is ChatMessageItem
    }

    override fun createViewHolder(parent: ViewGroup, clickListener: ((ClickAction, Int) -> Unit)?, adapter: ListAdapter<*>): ListViewHolder<ChatMessageItem> {
        // The holder always inflates incoming_message_layout, whatever layoutId the delegate was
        // built with.
        return MessageHolder(parent, R.layout.incoming_message_layout, clickListener, adapter)
    }

    class MessageHolder(parent: ViewGroup, layoutId: Int,
            clickListener: ((ClickAction, Int) -> Unit)?, adapter: ListAdapter<*>
    ) : ListViewHolder<ChatMessageItem>(parent, layoutId, clickListener, adapter) {

        val messageView: TextView = itemView.findViewById(R.id.incoming_msg)

        override fun bind(data: ChatMessageItem) {
            super.bind(data)
            // A new image getter is made on every bind, tied to this holder's messageView, so late
            // image loads refresh the view that requested them.
            val spanImageGetter = SpanImageGetter(messageView, itemView.context)
            // Without LinkMovementMethod the ClickableSpans set in formatHtml would not receive
            // taps.
            messageView.movementMethod = LinkMovementMethod.getInstance();

            var message = data.messageText

            // put a line break before the first tag when the message carries an image source
            val index = message.indexOf("<")
            // Any "src" in the text plus any "<" triggers this, e.g. "Hi <img src='a.png'>"
            // becomes "Hi <br><img src='a.png'>"; text with no "<" gives index -1 and is left as
            // is.
            if (message.contains("src") && index > -1) {
                message = message.substring(0, index) + "<br>" + message.substring(index)
            }

            // A header "Agent" yields "Agent : " before the message; a null or empty header adds
            // nothing.
            messageView.text = formatHtml("${data.header?.takeIf { it != "" }?.let { "$it : " } ?: ""}$message", spanImageGetter, data.links)
        }

        /**
         * The new span reuses the old start, end and flags so the link covers exactly the same
         * text.
         */
        private fun replaceLinkSpan(ssb: SpannableStringBuilder, urlSpan: URLSpan, links: Map<String, ClickableSpan>) {
            val spanStart = ssb.getSpanStart(urlSpan)
            val spanEnd = ssb.getSpanEnd(urlSpan)
            val spanFlags = ssb.getSpanFlags(urlSpan)
            // Lookup is by the exact URL string from the href.
            val linkSpan = links[urlSpan.url]
            ssb.setSpan(linkSpan, spanStart, spanEnd, spanFlags)
            // Remove existing URLSpan
            ssb.removeSpan(urlSpan)
        }

        fun formatHtml(html: String, spanImageGetter: SpanImageGetter, links: Map<String, ClickableSpan>): Spanned {
            val sequence: Spanned = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                @Suppress("DEPRECATION")
                Html.fromHtml(html, spanImageGetter,  ListTagHandler())
            } else {
                // No tag handler is passed on N and later; ListTagHandler is used only on the
                // older branch.
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, spanImageGetter, null)
            }
            // Copied into a mutable builder because spans are added and removed below.
            val ssb = SpannableStringBuilder(sequence)
            // Spans are gathered into an array first, so removing them inside the loop does not
            // disturb the iteration.
            val urlSpans = ssb.getSpans(0, sequence.length, URLSpan::class.java)
            for (span in urlSpans) {
                replaceLinkSpan(ssb, span, links)
            }
            return ssb
        }

        inner class SpanImageGetter(val container: View, private val context: Context) : Html.ImageGetter {
            override fun getDrawable(source: String?): Drawable {
                // The drawable goes back to Html empty with zero bounds, so it takes no space
                // until Picasso fills it.
                val drawable = PicassoDrawableTarget()
                // Context must be set before into(), because onBitmapLoaded reads it with !! and
                // would throw if it were still null.
                drawable.setContext(context = context)
                Picasso.get().load(source).placeholder(R.drawable.fab_menu_placeholder).into(drawable)
                return drawable
            }

            /**
             * One object serves as both the drawable Html embeds and the Picasso target that later
             * supplies its content.
             */
            inner class PicassoDrawableTarget : BitmapDrawable(), Target {

                private var loadedDrawable: Drawable? = null
                private var context: Context? = null

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {

                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable) {

                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    applyDrawable(BitmapDrawable(context!!.resources, bitmap))
                }

                fun setContext(context: Context)  {
                    this.context = context
                }

                /**
                 * Draws nothing until a bitmap has been applied.
                 */
                override fun draw(canvas: Canvas) {
                    loadedDrawable?.draw(canvas)
                }

                fun applyDrawable(drawable: Drawable) {
                    this@PicassoDrawableTarget.loadedDrawable = drawable
                    messageView.visibility = View.VISIBLE

                    val width = drawable.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    drawable.setBounds(0, 0, width, height)
                    // Both bounds match the bitmap's intrinsic size, e.g. a drawable 200 wide and
                    // 100 high gets 0, 0, 200, 100, so the text reserves that space.
                    this@PicassoDrawableTarget.setBounds(0, 0, width, height)

                    (container as TextView).let {
                        // Reassigning the same text makes the TextView measure the spans again and
                        // pick up the new drawable size.
                        it.text = it.text
                    }

                }
            }
        }

        /**
         * Keeps simple bullet and numbered list output for versions before N, where the tag
         * handler is used. One handler is made per formatted message, and itemCounter starts
         * again at 1 for each ol in that message.
         */
        inner class ListTagHandler : Html.TagHandler {
            /**
             * Toggles because handleTag is called for both the opening and closing li while the
             * opening flag is ignored; only every other call appends.
             */
            private var firstItem = true
            private var listType: String? = null
            private var itemCounter = 1
            /**
             * For <ol><li>A</li><li>B</li></ol> the output is "\n\t1. A\n\t2. B".
             */
            override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
                if (tag.equals("ul")) {
                    listType = tag
                } else if (tag.equals("ol")) {
                    listType = tag
                    itemCounter = 1
                }
                if (tag.equals("li")) {
                    // A li outside any list leaves listType null, which falls to the numbered
                    // branch.
                    if (listType.equals("ul")) {
                        if (firstItem) {
                            output.append("\n\t•")
                            firstItem = false
                        } else {
                            firstItem = true
                        }
                    } else {
                        if (firstItem) {
                            output.append("\n\t${itemCounter}. ")
                            firstItem = false
                            itemCounter++
                        } else {
                            firstItem = true
                        }
                    }
                }
            }
        }

    }

}
