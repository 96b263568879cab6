// Stand-in for JCameraView (a camera preview/record view, a device part): an empty view, so the
// layout that holds it inflates and binds; it records nothing.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JCameraView extends FrameLayout {

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
