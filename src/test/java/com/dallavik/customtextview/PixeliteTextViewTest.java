/*
 * Checks that PixeliteTextView loads a typeface only when its fontFile attribute names one,
 * comparing against the typeface a plain TextView gets in the same activity.
 */
package com.dallavik.customtextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import com.dallavik.game.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PixeliteTextViewTest {

    @Test
    public void takesTheFontNamedByItsAttributeElseKeepsTheDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The reference typeface comes from an ordinary TextView, so the check does not depend on
        // which default the platform picks.
        Typeface standard = new TextView(activity).getTypeface();

        PixeliteTextView plain = new PixeliteTextView(activity);
        assertEquals(standard, plain.getTypeface());

        PixeliteTextView styled = new PixeliteTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontFile, "arcade.ttf").build());
        assertNotEquals(standard, styled.getTypeface());
    }
}
