/*
 * A text view that, when built with XML attributes, reads a font file name from its PixelLiteFont
 * styled attributes and applies that typeface, loaded from the app's fonts asset folder.
 */
package com.dallavik.customtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dallavik.game.android.R;

public class PixeliteTextView extends TextView {
	public PixeliteTextView(Context context) {
		super(context);
		// With no attributes there is no font name to read, so the default typeface stays.
		loadFont(null);
	}

	public PixeliteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadFont(attrs);
	}

	public PixeliteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadFont(attrs);
	}

	private void loadFont(AttributeSet attrs) {
		// Load attributes
		if(attrs != null){
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.PixelLiteFont);
			// A missing attribute yields null, which leaves the default typeface in place.
			String fontName = a.getString(0);
			if (fontName != null) {
				Typeface myTypeface = Typeface.createFromAsset(getContext()
						.getAssets(), "fonts/" + fontName);
				setTypeface(myTypeface);
			}
			a.recycle();
		}
	}

}
