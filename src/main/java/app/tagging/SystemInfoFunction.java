/*
 * Macro function with two modes chosen by constructor: the Context constructor sets kind 1 and
 * reports the screen resolution, the no-argument one sets kind 0 and reports a device name built
 * from the build manufacturer and model. Both modes reject any arguments. The switch sends every
 * kind other than 0 to the resolution branch.
 */
package app.tagging;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import dispatch.Dispatcher;
import strings.StringUtils;
import util.LogUtils;

public final class SystemInfoFunction implements MacroFunction {
    /**
     * Selects the branch in evaluate and fixes how primary and secondary are cast there.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public SystemInfoFunction(Context context) {
        kind = 1;
        primary = context;
        // This one DisplayMetrics is overwritten on every evaluation rather than allocated anew.
        secondary = new DisplayMetrics();
    }

    public SystemInfoFunction() {
        kind = 0;
        primary = Build.MANUFACTURER;
        secondary = Build.MODEL;
    }

    @Override
    public final MacroValue evaluate(Dispatcher dispatcher, MacroValue... args) {
        switch (kind) {
            // Reached for every kind other than 0, which in practice is the Context mode.
            default: {
                // Screen resolution as "widthxheight"
                LogUtils.checkArgument(args != null);
                boolean flag;
                if (args.length == 0)
                    flag = true;
                else
                    flag = false;
                LogUtils.checkArgument(flag);
                ((WindowManager) ((Context) primary).getSystemService("window")).getDefaultDisplay().getMetrics((DisplayMetrics) secondary);
                return new StringValue((new StringBuilder()).append(((DisplayMetrics) secondary).widthPixels).append("x").append(((DisplayMetrics) secondary).heightPixels).toString());
            }

            case 0:
                break;
        }
        // Device name, prefixed with the manufacturer unless the model already contains it
        LogUtils.checkArgument(args != null);
        boolean noArguments;
        if (args.length == 0)
            noArguments = true;
        else
            noArguments = false;
        LogUtils.checkArgument(noArguments);
        String manufacturer = (String) primary;
        String model = (String) secondary;
        // With manufacturer "Foo", model "Foo 5" stays "Foo 5" and model "5" becomes "Foo 5"; a
        // manufacturer of "unknown" always yields the bare model.
        String device = !model.startsWith(manufacturer) && !manufacturer.equals("unknown") ? StringUtils.concat(manufacturer, " ", model) : model;
        return new StringValue(device);
    }
}
