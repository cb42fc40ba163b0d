package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for the SegmentedButton library's group, which no registry here serves: a plain row. */
public class SegmentedButtonGroup extends LinearLayout {
    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
