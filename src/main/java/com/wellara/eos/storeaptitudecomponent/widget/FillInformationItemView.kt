/*
 * A form row that inflates a title, a required-field marker and a text field, and sets them up
 * once from XML attributes. init reads the styled attributes into private fields, then applies
 * them to the child views. Afterwards the getters and setters work directly on the EditText. Focus
 * changes go to a FillInformationFocusListener built with this view. Setting a click listener
 * makes the field non-focusable and sends its clicks to the same listener as the row.
 */
package com.wellara.eos.storeaptitudecomponent.widget

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.wellara.eos.storeaptitudecomponent.R
import app.category.dialog.FillInformationFocusListener


class FillInformationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var contentEnable: Boolean = false

    private var necessaryEnable: Boolean = false

    private var content: String? = null

    private var content_hint: String? = null

    private var title: String? = null

    private var input_type: Int = 0

    private var maxLength: Int = 0

    var fillInformationFocus: (() -> Unit)? = null

    init {
        inflate(context, R.layout.fill_information_item, this)

        context.obtainStyledAttributes(attrs, R.styleable.FillInformationItem).apply {
            // With the attribute absent the field stays editable, because the default here is
            // true.
            contentEnable = getBoolean(R.styleable.FillInformationItem_information_content_enable, true)
            necessaryEnable = getBoolean(R.styleable.FillInformationItem_information_content_necessary, false)
            content = getString(R.styleable.FillInformationItem_information_content)
            content_hint = getString(R.styleable.FillInformationItem_information_content_hint)
            title = getString(R.styleable.FillInformationItem_information_title)
            input_type = getInt(R.styleable.FillInformationItem_information_content_type, 0)
            // For both type and max, 0 means "not set" and is checked for below.
            maxLength = getInt(R.styleable.FillInformationItem_information_content_max, 0)
            recycle()
        }

        when (necessaryEnable) {
            true -> findViewById<TextView>(R.id.fill_information_item_title_necessary).visibility = View.VISIBLE
            false -> findViewById<TextView>(R.id.fill_information_item_title_necessary).visibility = View.GONE
        }

        // Zero adds no filter, so length is unbounded; a max of 11 caps typing at 11 characters.
        // Assigning the array replaces any filters the layout gave the field.
        if (maxLength != 0) {
            findViewById<EditText>(R.id.fill_information_item_content).filters =
                arrayOf(InputFilter.LengthFilter(maxLength))
        }

        // A nonzero type replaces the layout's input type; zero keeps it.
        if (input_type != 0) {
            findViewById<EditText>(R.id.fill_information_item_content).inputType = input_type
        }

        findViewById<EditText>(R.id.fill_information_item_content).apply {
            hint = content_hint
            isEnabled = contentEnable
            // A missing or empty content attribute leaves the field's text as the layout set it.
            if (!TextUtils.isEmpty(content))
                setText(content)
        }

        findViewById<TextView>(R.id.fill_information_item_title).text = title


        findViewById<EditText>(R.id.fill_information_item_content).onFocusChangeListener =
            FillInformationFocusListener(this)
    }

    /**
     * Returns null instead of an empty string, so callers test for null rather than for blank
     * text.
     */
    fun getContent() = when (TextUtils.isEmpty(findViewById<EditText>(R.id.fill_information_item_content).text)) {
        true -> null
        false -> findViewById<EditText>(R.id.fill_information_item_content).text.toString()
    }

    /**
     * Falls back to an empty string when no hint is set, so callers never get null.
     */
    fun getHint(): CharSequence = findViewById<EditText>(R.id.fill_information_item_content).hint ?: ""

    fun setContent(content: String?) {
        findViewById<EditText>(R.id.fill_information_item_content).setText(content)
    }

    fun setHint(hint: String?) {
        findViewById<EditText>(R.id.fill_information_item_content).hint = hint
    }

    /**
     * A non-focusable field never shows the keyboard, and its taps reach the same listener as the
     * row. Passing null later still leaves it non-focusable.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        findViewById<EditText>(R.id.fill_information_item_content).isFocusable = false
        findViewById<EditText>(R.id.fill_information_item_content).setOnClickListener(l)
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.fill_information_item_title).text = title
    }

}
