/*
 * Host stand-in: the host app's cubic Bézier easing curves.
 */
package org.telegram.ui.Components;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class CubicBezierInterpolator implements Interpolator {

    public static final CubicBezierInterpolator EASE_OUT = new CubicBezierInterpolator(0, 0, 0.58f, 1);
    public static final CubicBezierInterpolator EASE_IN = new CubicBezierInterpolator(0.42f, 0, 1, 1);
    public static final CubicBezierInterpolator EASE_BOTH = new CubicBezierInterpolator(0.42f, 0, 0.58f, 1);

    private final PathInterpolator curve;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        curve = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float time) {
        return curve.getInterpolation(time);
    }
}
