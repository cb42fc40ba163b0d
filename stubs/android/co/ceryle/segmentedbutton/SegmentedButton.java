package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for the SegmentedButton library, which no registry here serves: a plain button. */
public class SegmentedButton extends Button {
    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
