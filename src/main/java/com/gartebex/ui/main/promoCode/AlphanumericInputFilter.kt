package com.gartebex.ui.main.promoCode

import android.text.InputFilter
import android.text.Spanned

/**
 * Restricts typed text by the pattern of characters other than latin letters, digits and spaces.
 */
class AlphanumericInputFilter : InputFilter
{
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence?
    {
        return source?.subSequence( start, end )?.let { src ->
            Regex("[^A-Za-z0-9 ]").replace(src, "")
        }
    }
}
