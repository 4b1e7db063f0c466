/*
 * A TextView whose clickable spans respond to taps, because it installs LinkMovementMethod, and
 * which draws no highlight behind a pressed span.
 */
package com.wellara.eos.dalrovel.commonui

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView

class SpanTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        TextView(context,attrs,defStyleAttr) {


    init {
        this.movementMethod = LinkMovementMethod.getInstance();
        // A transparent highlight hides the tint that would otherwise mark a tapped link.
        this.highlightColor = Color.TRANSPARENT;
    }

}
