/*
 * Wraps a string resource in a span that sets one typeface on the paint, so the text shows that
 * font wherever a CharSequence is accepted.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A string resource drawn in a given typeface.
 */
public class FontText {

    public static CharSequence styled(Context context, Typeface typeface, int resId) {
        SpannableString text = new SpannableString(context.getString(resId));
        // The span covers the whole text, 0 to length; EXCLUSIVE_EXCLUSIVE means text inserted at
        // either end does not take the typeface.
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** Sets the typeface on the paint that draws and measures the text. */
    public static class TypefaceSpan extends MetricAffectingSpan {
        public final Typeface typeface;

        public TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        /**
         * Setting the typeface in both the measure and the draw state keeps measured widths
         * matching what is drawn.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        public void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
}
