package app.media;

import mc.g2_2;
import mc.k2_2;

public abstract class Defaults {
    public static final mc.w0_2 defaultSettings;

    static {
        g2_2 fieldType = k2_2.O;
        defaultSettings = new mc.w0_2(fieldType, fieldType, "");
    }
}
