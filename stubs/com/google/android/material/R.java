// Stands in for the Material library's R: its colour ids, resolved to the app's copies of them.
package com.google.android.material;

public final class R {
    public static final class color {
        public static final int primary_text_default_material_light =
                com.nordebex.app.R.color.primary_text_default_material_light;
    }
}
