/*
 * Host stand-in: the host app's animatable property helpers.
 */
package org.telegram.ui.Components;

import android.util.Property;

public class AnimationProperties {

    public abstract static class FloatProperty<T> extends Property<T, Float> {

        public FloatProperty(String name) {
            super(Float.class, name);
        }

        public abstract void setValue(T object, float value);

        @Override
        public final void set(T object, Float value) {
            setValue(object, value);
        }
    }
}
