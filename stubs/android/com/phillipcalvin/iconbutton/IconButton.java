// Stand-in for the IconButton library, which no registry here serves: a plain Button that layouts
// can name; it draws its text without an icon.
package com.phillipcalvin.iconbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class IconButton extends Button {

	public IconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
