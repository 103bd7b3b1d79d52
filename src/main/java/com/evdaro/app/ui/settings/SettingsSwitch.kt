/*
 * Builds a settings row from a layout holding a title, an optional description and a SwitchCompat,
 * and exposes the inner switch as though it were the row itself. The constructor inflates the
 * layout into this view before reading XML attributes, because every setter finds its child by id.
 * A tap on the inflated container toggles the switch, and callers see changes through
 * setOnCheckedChangeListener. Enabled state is read from and written to the switch, not the
 * container.
 */
package com.evdaro.app.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdaro.app.Styleables
import com.evdaro.app.ViewIds
import com.evdaro.care.R

class SettingsSwitch(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
        View.OnClickListener {

    /**
     * Order matters: readAttributes calls the setters, which need the inflated children; reversed,
     * findViewById would find nothing.
     */
    init {
        initView(context)
        readAttributes(context, attrs)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.settings_switch, this)
        findViewById<ConstraintLayout>(ViewIds.settings_switch_rl).setOnClickListener(this)
    }

    private fun readAttributes(context: Context, set: AttributeSet) {

        val settingsSwitch = context.obtainStyledAttributes(set, Styleables.SettingsSwitch)

        // Attribute indices: 0 = checked state, 1 = description, 2 = title
        val titleText = settingsSwitch.getString(2)
        // A missing title or description attribute yields null, which hides that text view; a
        // missing checked attribute defaults to false.
        val descriptionText = settingsSwitch.getString(1)
        val isChecked = settingsSwitch.getBoolean(0, false)

        setTitleText(titleText)
        setDescriptionText(descriptionText)
        setChecked(isChecked)

        // Recycled only after all reads, since a TypedArray must not be used once recycled.
        settingsSwitch.recycle()
    }

    /**
     * Reports the inner switch's flag, so after setEnabled(false) this row reads as disabled even
     * though the container's own View flag is untouched.
     */
    override fun isEnabled(): Boolean {
        return findViewById<SwitchCompat>(ViewIds.switch_btn).isEnabled
    }

    /**
     * A disabled switch ignores the tap. Otherwise toggle flips the checked state and fires the
     * checked-change listener, exactly as touching the switch would.
     */
    override fun onClick(v: View) {
        if (findViewById<SwitchCompat>(ViewIds.switch_btn).isEnabled) {
            findViewById<SwitchCompat>(ViewIds.switch_btn)
                    .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            findViewById<SwitchCompat>(ViewIds.switch_btn).toggle()
        }
    }

    fun setChecked(isChecked: Boolean) {
        findViewById<SwitchCompat>(ViewIds.switch_btn).isChecked = isChecked
    }

    /**
     * Null hides the view with GONE, so it takes no layout space; any later non-null value makes
     * it visible again.
     */
    fun setDescriptionText(descriptionText: String?) {
        if (descriptionText != null) {
            findViewById<TextView>(ViewIds.description_tv).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.description_tv).text = descriptionText
        } else {
            findViewById<TextView>(ViewIds.description_tv).visibility = View.GONE
        }
    }

    override fun setEnabled(enabled: Boolean) {
        findViewById<SwitchCompat>(ViewIds.switch_btn).isEnabled = enabled
    }

    /**
     * The lambda fills the switch's single listener slot, so calling this again replaces the
     * earlier listener.
     */
    fun setOnCheckedChangeListener(listener: (CompoundButton, Boolean) -> Unit) {
        findViewById<SwitchCompat>(ViewIds.switch_btn)
                .setOnCheckedChangeListener(listener)
    }

    fun setTitleText(titleText: String?) {
        if (titleText != null) {
            findViewById<TextView>(ViewIds.title_tv).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.title_tv).text = titleText
        } else {
            findViewById<TextView>(ViewIds.title_tv).visibility = View.GONE
        }
    }
}
