/*
 * Applies one shared typeface from the app's assets to text views, with no extra font padding, and
 * skips views drawn in the layout editor.
 */
package net.duohuo.uikit.view;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import net.duohuo.dhroid.ioc.Ioc;

/**
 * 去除文本上的汉字编译自动产生的间隔
 * 
 */
public class TextfaceHelper {
	private TextfaceHelper() {
		
	}

	public static Typeface typeface;
	@SuppressLint("NewApi")
	public static void setFontFace(TextView textView, AttributeSet attrs) {
		if(!textView.isInEditMode()){
			// Loaded on first use and reused by every later call.
			if (typeface==null){
				typeface = Typeface.createFromAsset(Ioc.getApplicationContext().getAssets(),
						  "font/Flyme-Normal.ttf");
			}
			textView.setIncludeFontPadding(false);
			textView.setTypeface(typeface);
			attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
					"layout_height", -2);
			
		}
		
	}
	

}
