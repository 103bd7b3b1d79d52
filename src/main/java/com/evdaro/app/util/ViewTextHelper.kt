/*
 * Gathers stateless helpers that screens call to build styled or clickable text from plain
 * strings, HTML and bullet lists, and to mask card numbers, expiry dates and user names. Other
 * helpers store a do-not-sell choice in SharedPreferences and animate views in and out. The text
 * builders return spans for callers to set on a TextView; clickable spans only react with a link
 * movement method, which setLinkText installs itself. Expand and collapse share ExpandAnimation,
 * CollapseAnimation and EaseInOutInterpolator. The fade helpers hand their visibility changes to
 * the small Runnable classes at animation start or end, and many alias members forward to the same
 * few implementations.
 */
package com.evdaro.app.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.qualtrics.R
import com.evdaro.app.ui.base.list.ClickAction

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import org.xml.sax.XMLReader

object ViewTextHelper {
    private val NEGATIVE_SENSITIVE_MATCH_ABOVE_THOUSAND = "^-?\\d*\\.?\\d*$"
    /**
     * Matches 17 to 19 digits, or else 14 to 16, and each digit may be followed by spaces, dots or
     * hyphens; maskCardNumbersInText masks whatever this matches.
     */
    private val CREDIT_CARD_NUMBER_REGEX = "(?:(?:\\d[ .-]*?){17,19}|((?:\\d[ .-]*?){14,16}))"

    private val p = Pattern.compile(NEGATIVE_SENSITIVE_MATCH_ABOVE_THOUSAND)
    private val IGNORED_PREFIXED: List<String> = listOf(
        "*2",
        "*3",
        "611",
        "8005550100",
        "8005550101",
        "8005550102",
        "8005550103"
    )
    private val IMP_LINE_PREFIXED: List<String> = listOf("*3", "8005550101")

    /**
     * Puts one strike-through span over the whole string and leaves the text itself unchanged.
     */
    fun strikethrough(text: String): Spannable {
        val spannable = SpannableString(text)
        spannable.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Shrinks to half size and raises everything up to and including the first currency symbol; if
     * the symbol is "$", "$25" shows a small raised "$" before a full-size "25". Text without the
     * symbol comes back unstyled.
     */
    fun superscriptDollars(dollars: String): Spannable {
        val spannable = SpannableString(dollars)
        val pos = dollars.indexOf(AppUtils.currencySymbol())
        if (pos > -1) {
            spannable.setSpan(
                SuperscriptSpan(),
                0,
                pos + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(RelativeSizeSpan(.5f), 0, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    @Suppress("unused")
    fun paintStrikethrough(textView: TextView) {
        // Setting the paint flag strikes all of the TextView's text, whatever spans it has; the or
        // keeps the paint's other flags.
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun saveDoNotSellPreference(prefs: SharedPreferences, value: String?) {
        // Null or blank values leave any stored choice untouched. Exactly "DoNotSell" stores true,
        // and any other non-blank value stores false.
        if (value?.isBlank() == false) {
            prefs.edit().putBoolean("doNotSellPrivacy", value == "DoNotSell").apply()
        }
    }

    fun readDoNotSellPreference(prefs: SharedPreferences): String? {
        // A missing key gives null; otherwise the boolean maps back to text, so a saved "Opt"
        // reads back as "Sell".
        return if (prefs.contains("doNotSellPrivacy")) {
            if (prefs.getBoolean("doNotSellPrivacy", false)) {
                "DoNotSell"
            } else {
                "Sell"
            }
        } else {
            null
        }
    }

    fun bulletItem(s: String?): CharSequence {
        // Null or empty input returns a plain empty string; any other input is trimmed and gets
        // one BulletSpan with a gap of dpToPx(5).
        if (s == null || s.isEmpty()) {
            return ""
        }

        // trim leading and trailing whitespace and control characters
        var start = 0
        var end = s.length - 1
        var found = false

        // The loop first moves start past leading characters at or below space, then, once found
        // is set, moves end back past trailing ones. Input made only of such characters leaves
        // start one past end, so the span covers an empty string.
        while (start <= end) {
            val c = s[if (!found) start else end]
            if (!found) {
                if (c <= ' ') {
                    start++
                } else {
                    found = true
                }
            } else {
                if (c <= ' ') {
                    end--
                } else {
                    break
                }
            }
        }

        val cleaned = s.subSequence(start, end + 1)

        val ss = SpannableString(cleaned)
        val marginSpanYellow = BulletSpan(dpToPx(5))
        ss.setSpan(marginSpanYellow, 0, ss.length, 0)
        return ss
    }

    // splits on literal "\n" and "\" sequences and drops empty parts
    private fun splitBulletLines(s: String?): Array<String> {
        // Null gives an empty array. Each literal backslash-n is turned into two backslashes, so
        // one split on backslash handles both separators: a\nb\c becomes a\\b\c, splits into a,
        // "", b and c, and the empty part is dropped.
        if (s != null) {
            val escaped = Regex("\\\\n").split(s).joinToString("\\\\")
            val segments = Regex("\\\\").split(escaped)
            return segments.filter { it.isNotEmpty() }.toTypedArray()
        }
        return arrayOf()
    }

    @JvmStatic
    fun createLinkSpannable(
        ctx: Context,
        fullText: String,
        linkText: String,
        action: ClickAction?
    ): SpannableString {
        val spannable = SpannableString(fullText)
        // Only the first occurrence of linkText becomes clickable. Empty fullText, or a linkText
        // that is not found (the debug log covers that case), returns the text without a span.
        val clickableSpan = object : ClickableSpan() {
            private var lastClickTime: Long = 0
            private val debounceMs: Long = 1000L

            override fun onClick(widget: View) {
                val now = SystemClock.elapsedRealtime()
                // Clicks that come less than 1000 ms after the last accepted click are ignored;
                // each span instance keeps its own lastClickTime.
                if (now - lastClickTime < debounceMs) return
                lastClickTime = now
                action?.execute()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links draw in the accent colour without an underline, and the colour is read
                // again on every redraw.
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(ctx, R.color.colorAccent)
            }
        }

        if (fullText.isNotEmpty()) {

            val linkCharIndex = fullText.indexOf(linkText, 0)
            if (linkCharIndex >= 0) {
                spannable.setSpan(
                    clickableSpan,
                    linkCharIndex,
                    linkCharIndex + linkText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                AppLogger.logDebug(
                    "care",
                    "spannable error - linkText was not found [$linkText]"
                )
            }
        }

        return spannable
    }

    @JvmStatic
    fun setLinkText(
        textView: TextView,
        fullText: String,
        linkText: String,
        action: ClickAction?
    ) {
        // Builds the same span as createLinkSpannable but sets it straight on textView, taking the
        // colour from the view's own context.
        val context = textView.context
        val spannable = SpannableString(fullText)
        val clickableSpan = object : ClickableSpan() {
            private var lastClickTime: Long = 0
            private val debounceMs: Long = 1000L

            override fun onClick(widget: View) {
                val now = SystemClock.elapsedRealtime()
                if (now - lastClickTime < debounceMs) return
                lastClickTime = now
                action?.execute()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                val linkColor =
                    ContextCompat.getColor(context, R.color.colorAccent)
                ds.color = linkColor
            }
        }

        if (fullText.isNotEmpty()) {

            val linkCharIndex = fullText.indexOf(linkText, 0)
            if (linkCharIndex >= 0) {
                spannable.setSpan(
                    clickableSpan,
                    linkCharIndex,
                    linkCharIndex + linkText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                AppLogger.logDebug(
                    "care",
                    "spannable error - linkText was not found [$linkText]"
                )
            }
        }

        // A TextView only passes touches on to a ClickableSpan through LinkMovementMethod; without
        // it the link would not react.
        textView.movementMethod = LinkMovementMethod.getInstance()

        textView.text = spannable
    }

    fun fromHtml(source: String): Spanned {
        // FROM_HTML_MODE_LEGACY on API 24 and up keeps the blank-line spacing between blocks that
        // the one-argument call gives below 24.
        val result: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
        return result
    }

    /**
     * Works as a toggle: a view that is already shown is collapsed instead. Otherwise its height
     * is set to 0, it is made visible, and ExpandAnimation grows it toward the measured height
     * over 300 ms.
     */
    fun expand(v: View) {
        v.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val targetHeight: Int = v.measuredHeight

        if (v.isShown) {
            collapse(v)
            return
        }

        v.layoutParams.height = 0
        v.visibility = View.VISIBLE
        val a = ExpandAnimation(v, targetHeight)
        a.duration = 300
        a.interpolator =
            EaseInOutInterpolator()
        v.startAnimation(a)
    }

    /**
     * spanText must occur in text; only its first occurrence gets the style.
     */
    fun applySpanStyle(textView: TextView, text: String, spanText: String, style: StyleSpan) {
        val spannable: Spannable = SpannableStringBuilder(text)
        val i = text.indexOf(spanText)
        val ss = style
        spannable.setSpan(ss, i, i + spanText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textView.setText(spannable)
    }

    fun collapse(v: View) {
        // Starts from the last measured height rather than the current layout height, then shrinks
        // to zero over 300 ms before CollapseAnimation hides the view.
        val initialHeight: Int = v.measuredHeight

        val a = CollapseAnimation(v, initialHeight)
        a.duration = 300
        a.interpolator =
            EaseInOutInterpolator()
        v.startAnimation(a)
    }

    // format (month) integer in to string of form "mm/yy"
    @JvmStatic
    fun formatExpiryDate(month: Int, year: Int): String {
        // Months below 10 get a leading zero, so 3 becomes "03/" and 11 stays "11/". The year
        // string loses its first two characters, which leaves the last two digits of a four-digit
        // year.
        val m = (if (month < 10) "0" else "") + "$month" + "/"
        val result: String = m + "$year".substring(2)
        return result
    }

    // converts "yyyy-MM-dd" to "MMM dd", or "" if the date can't be parsed
    fun formatShortDate(date: String): String {
        // Both formats use Locale.US, so month abbreviations are English whatever the device
        // locale. New formatter instances are made on each call.
        val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateFormat: Date = try {
            format1.parse(date)
        } catch (e: ParseException) {
            return ""
        }
        val format2 = SimpleDateFormat("MMM dd", Locale.US)
        return format2.format(dateFormat)
    }

    @JvmStatic
    fun drawableToBitmap(context: Context, @DrawableRes drawableResId: Int): Bitmap? {
        // A missing resource returns null. The bitmap takes the drawable's intrinsic size, which
        // createBitmap needs to be positive, and the bounds cover the whole canvas so the drawable
        // fills it.
        val drawable = ContextCompat.getDrawable(context, drawableResId) ?: return null

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // The Int division densityDpi / 160 is done before multiplying, so at 480 dpi the factor
        // is 3 and 5 dp becomes 15 px. System resources are used, not an app Context.
        return dp * (Resources.getSystem().displayMetrics.densityDpi / 160)
    }

    fun fadeTo(view: View, value: Float = 1f, duration: Long = 350L) {
        // The start action resets alpha to 0 and shows the view, so every call fades from fully
        // transparent up to value, by default 1f over 350 ms. The animator starts on its own
        // without a call to start().
        view
            .animate()
            .alpha(value)
            .setDuration(duration)
            .setInterpolator(AccelerateInterpolator())
            .withStartAction(ShowWithFadeRunnable(view))
            .withEndAction(NoOpRunnable)
    }

    fun fadeOutThenSetVisibility(view: View, visibility: Int, duration: Long = 350L) {
        // Fades from the current alpha down to 0 and only then applies visibility. Alpha stays at
        // 0 afterwards, and fadeTo resets it when the view is shown again.
        view
            .animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction(SetVisibilityRunnable(view, visibility))
    }

    fun fadeIn(view: View, duration: Long = 300L) {

        // Animates to alpha 1 and translationY 0 from wherever the view is, which undoes fadeOut;
        // the view becomes VISIBLE as the animation starts.
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .withStartAction(MakeVisibleRunnable(view))
    }

    fun fadeOut(view: View, isSpecial: Boolean, duration: Long = 300L)
    {
        // Slides the view 300 px down while it fades. isSpecial makes the duration 0 so the view
        // hides at once, and GONE is set at the end either way.
        view.animate()
            .alpha(0f)
            .translationY(300f)
            .setDuration(if(isSpecial) 0 else duration)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction(MakeGoneRunnable(view))
    }

    fun tintIcon(context: Context, icon: ImageView) {
        val tintColor = ContextCompat.getColor(context, com.evdaro.care.R.color.yellow)

        // The icon's drawable must be a LayerDrawable or the cast throws. mutate() gives layer 0
        // its own state, so the ADD colour filter does not spread to other drawables loaded from
        // the same resource.
        val layerDrawable = icon.drawable as LayerDrawable

        val backgroundLayer = layerDrawable.getDrawable(0)
        backgroundLayer.mutate()
        backgroundLayer.setColorFilter(tintColor, PorterDuff.Mode.ADD)
    }

    fun loadBounceAnimation(c: Context): Animation {
        // Replaces the interpolator from the animation resource with BounceInterpolator and sets
        // the start time to the current animation clock.
        val animation = AnimationUtils.loadAnimation(c, com.evdaro.care.R.anim.bounce_animation)
        val interpolator = BounceInterpolator()
        animation.interpolator = interpolator
        animation.startTime = AnimationUtils.currentAnimationTimeMillis()
        return animation
    }

    class ExpandAnimation(
        private val view: View,
        private val initialHeight: Int
    ) : Animation() {
        /**
         * Height grows with interpolated time: initialHeight 200 at 0.5 gives 100. At exactly 1
         * the height switches to WRAP_CONTENT so the view can follow later content changes, and
         * EaseInOutInterpolator returns exactly 1f at the end, so this branch is reached.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            view.layoutParams.height = if (interpolatedTime == 1f) {
                ViewGroup.LayoutParams.WRAP_CONTENT

            } else {
                (initialHeight * interpolatedTime).toInt()
            }
            view.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }


    /**
     * Html calls this for tags it does not handle itself, and only closing li tags act here. Each
     * list item ends with a blank line, so "one" becomes "one\n\n" and "one\n" gains one more
     * newline.
     */
    private class ListItemTagHandler : Html.TagHandler {
        override fun handleTag(
            opening: Boolean,
            tag: String,
            output: Editable,
            xmlReader: XMLReader
        ) {
            if (tag.equals("li", ignoreCase = true) && opening.not()) {

                // Look up the structure of the text for the last character
                val len: Int = output.length
                if (len >= 1 && output[len - 1] == '\n') {
                    // The string ends in a newline, append a second one
                    if (len >= 2 && output[len - 2] == '\n') {
                        // The string ends in two newlines, don't do anything
                    } else {
                        // The string ends in one newline, add a second one
                        output.append("\n")
                    }
                } else if (len == 0) {
                    // The output text is currently empty, do nothing
                } else {
                    // The output text is currently non-empty, and does not end in a newline,
                    // so we add two
                    output.append("\n\n")
                }
            }
        }
    }

    class CollapseAnimation(
        private val view: View,
        private val initialHeight: Int
    ) : Animation() {
        /**
         * Height shrinks from initialHeight: 200 at 0.25 gives 150. At exactly 1 the view is set
         * to GONE and its height keeps the last frame's value, which expand later sets back to 0.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
            } else {
                val newHeight = initialHeight - (initialHeight * interpolatedTime).toInt()
                view.layoutParams.height = newHeight
                view.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    @JvmStatic
    fun htmlToPlainText(s: String?) = if (s?.isNotEmpty() == true) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(s, null, ListItemTagHandler())
        }).toString()
    } else {
        ""
    }

    @JvmStatic
    fun bulletListFromString(string: String): List<CharSequence> {
        // Puts a plain "\n" entry between neighbouring bullet items and none before the first: a\b
        // gives bullet a, "\n", bullet b, and an empty string gives an empty list.
        val lines = splitBulletLines(string)
        val items = mutableListOf<CharSequence>()
        var isFirst = true
        for (l in lines) {
            if (isFirst.not()) items.add("\n")
            items.add(bulletItem(l))
            isFirst = false
        }
        return items
    }

    @JvmStatic
    fun joinParagraphs(strList: List<String>): List<CharSequence> {
        // Follows the same pattern with "\n\n" between strings; items are kept as given, neither
        // trimmed nor styled.
        val items = mutableListOf<CharSequence>()
        var isFirst = true
        for (y in strList) {
            if (isFirst.not()) items.add("\n\n")
            items.add(y)
            isFirst = false
        }
        return items
    }

    @JvmStatic
    fun joinBulletItems(strList: List<String>): List<CharSequence> {
        // Works like bulletListFromString but takes ready lines without splitting them, so an
        // empty or blank line still adds an entry, an empty one.
        val items = mutableListOf<CharSequence>()

        var isFirst = true
        for (y in strList) {
            if (isFirst.not()) items.add("\n")
            items.add(bulletItem(y))
            isFirst = false
        }
        return items
    }

    // The names screens use for the helpers here.

    @JvmField
    val instance: ViewTextHelper = this

    @JvmField
    val Companion: ViewTextHelper = this

    /** Fades to VISIBLE, or out to the given visibility. */
    fun setViewVisibility(view: View, visibility: Int) =
        if (visibility == View.VISIBLE) fadeTo(view) else fadeOutThenSetVisibility(view, visibility)

    /**
     * setVisibility, applyVisibility and animateVisibility all forward to setViewVisibility, so
     * INVISIBLE fades to alpha 0 over 350 ms and then sets INVISIBLE.
     */
    fun setVisibility(view: View, visibility: Int) = setViewVisibility(view, visibility)

    fun applyVisibility(view: View, visibility: Int) = setViewVisibility(view, visibility)

    fun animateVisibility(view: View, visibility: Int) = setViewVisibility(view, visibility)

    /**
     * Both of these always fade out, whatever the value: passing VISIBLE leaves the view visible
     * at alpha 0.
     */
    fun fadeVisibility(view: View, visibility: Int) = fadeOutThenSetVisibility(view, visibility)

    fun fadeOutView(view: View, visibility: Int) = fadeOutThenSetVisibility(view, visibility)

    /**
     * These three fade from transparent to fully opaque through fadeTo with its default values.
     */
    fun fadeAlpha(view: View) = fadeTo(view)

    fun animateAlpha(view: View) = fadeTo(view)

    fun fadeInView(view: View) = fadeTo(view)

    /**
     * Unlike setViewVisibility this uses the sliding pair: hiding moves the view 300 px down and
     * ends GONE, and showing slides it back.
     */
    fun setVisible(view: View, visible: Boolean) = if (visible) fadeIn(view) else fadeOut(view, false)

    fun strikeThroughPaint(textView: TextView) = paintStrikethrough(textView)

    /** A chat message as sent: any card number in it masked. */
    fun formatMessage(message: String?): String = maskCardNumbersInText(message ?: "")

    /** An expiry date as sent in chat: masked. */
    fun formatExpirationDate(date: String?): String = maskExpiryDate(date ?: "")

    /** The name one presenter uses for the text helpers here. */
    object HtmlUtils {
        fun substituteVariables(string: String?, variableMap: Map<String, String>): String =
            ViewTextHelper.substituteVariables(string, variableMap)
    }

    /**
     * Null or empty input gives "". Each key is replaced as literal text, not as a regex, in the
     * map's iteration order, so {"{n}" to "3"} turns "You have {n} items" into "You have 3 items".
     */
    fun substituteVariables(string: String?, variableMap: Map<String, String>): String {
        if (string.isNullOrEmpty()) {
            return ""
        }

        var substitutedString: String = string
        for (entry in variableMap.entries) {

            substitutedString = substitutedString.replace(entry.key, entry.value)
        }
        return substitutedString
    }

    fun createLinkedText(
        ctx: Context,
        fullText: String,
        links: List<Pair<String, ClickAction>>
    ): SpannableStringBuilder {
        val result = SpannableStringBuilder(fullText)
        // Links are searched in list order, each from the end of the previous match, so they must
        // follow the text's order. In "Terms and Privacy" with Privacy listed first, Privacy spans
        // 10 to 17, and Terms, searched from 17, is only logged. A link that is not found leaves i
        // unchanged.
        var i = 0
        for (link in links) {
            val clickableSpan = LinkClickSpan(link, ctx)
            val found = fullText.indexOf(link.first, i)
            if (found >= 0) {
                result.setSpan(
                    clickableSpan, found, found + link.first.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                i = found + link.first.length
            } else {
                AppLogger.logDebug(
                    "care",
                    "spannable error - linkText was not found [${link.first}]"
                )
            }
        }
        return result
    }

    fun maskCardNumber(cardNumber: String): String {
        // Every character except the last four becomes '*', so "1234567812345678" gives
        // "************5678".
        val cardLength = cardNumber.length
        val len = cardLength - 4
        var result = cardNumber.subSequence(0, len).toString().replace(Regex("."), "*")
        result += cardNumber.substring(len, cardLength)
        return result
    }

    fun maskExpiryDate(field: String): String {
        if (field.length < 2) {
            return maskDigits(field)
        }
        var result = field.substring(0, 2).replace(Regex("."), "*")
        result += "/"
        result += field.substring(field.length - 2).replace(Regex("."), "*")
        return result
    }

    fun maskDigits(field: String): String {
        // Each character other than a line break becomes '*', digits or not, so "12 34" gives
        // "*****".
        return field.replace(Regex("."), "*")
    }

    @JvmStatic
    fun maskUserName(userName: String): String {
        // Empty input gives a fixed "*****". Otherwise the first two and last two characters stay
        // and the middle is masked: "abcdefgh" gives "ab****gh".
        if (TextUtils.isEmpty(userName)) {
            return "*****"
        }
        val last = userName.length - 2
        var result = userName.subSequence(2, last).toString().replace(Regex("."), "*")
        result = userName.substring(0, 2) + result + userName.substring(last)
        return result
    }

    // masks every card-number-like digit sequence found in the text
    /** The text with any card number in it masked, as the chat transcript shows it. */
    fun maskText(text: String?): String = maskCardNumbersInText(text ?: "")

    fun maskCardNumbersInText(text: String): String {
        // The regex is compiled on every call. The 17-to-19 branch is tried before the 14-to-16
        // one at each position, and digit runs shorter than 14, such as a 4-digit code, are left
        // as they are.
        val ccmatch = Regex(CREDIT_CARD_NUMBER_REGEX)
        // Every match is masked, separators included: "4111-1111-1111-1111"
        // becomes all '*'.
        return ccmatch.replace(text) { maskDigits(it.value) }
    }

    /**
     * Uses the same debounce and styling as the anonymous spans above, tied to one text and action
     * pair whose action cannot be null.
     */
    class LinkClickSpan(
        private val link: Pair<String, ClickAction>,
        private val context: Context
    ) : ClickableSpan() {
        private var lastClickTime: Long = 0
        private val debounceMs: Long = 1000L

        override fun onClick(widget: View) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < debounceMs) return
            lastClickTime = now
            link.second.execute()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        }
    }

    class EaseInOutInterpolator : Interpolator {
        /**
         * Quintic ease-in-out: the first half rises as 0.5·(2t)^5 and the second mirrors it, so
         * 0.25 gives 0.015625, 0.5 gives 0.5, 0.75 gives 0.984375 and 1 gives exactly 1.
         */
        override fun getInterpolation(t: Float): Float {
            var t = t
            t *= 2f
            return if (t < 1f) {
                0.5f * t * t * t * t * t
            } else {
                t -= 2f
                0.5f * t * t * t * t * t + 1f
            }
        }
    }
}
