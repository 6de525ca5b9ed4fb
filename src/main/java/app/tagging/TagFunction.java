/*
 * Script-callable function with two behaviours chosen by kind. Kind 0 calls a custom function host
 * by name with a map of plain argument values and wraps the result. Any other kind builds a URL
 * with query parameters and sends it as a pixel hit. Arguments are checked with Preconditions
 * before the host is called.
 */
package app.tagging;

import android.net.Uri;

import common.Preconditions;
import core.EvalContext;
import support.ValueStrings;
import values.ValueUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TagFunction extends ScriptFunction {

    public final int kind;
    /**
     * Kind 0 expects a CustomFunctionHost; other kinds expect a PixelDispatcher. A mismatch throws
     * ClassCastException when evaluate runs.
     */
    public final Object host;

    @Override
    public final ScriptValue evaluate(EvalContext context, ScriptValue... evaluatedArguments) {
        switch (kind) {
            case 0:
                int length = evaluatedArguments.length;
                Preconditions.checkArgument(length > 0);
                // The first argument must be the function name as a string; a missing or
                // non-string name fails here.
                Preconditions.checkArgument(evaluatedArguments[0] instanceof StringValue);
                String name = ((StringValue) evaluatedArguments[0]).value;
                HashMap hashMap = new HashMap();
                // A missing or UNDEFINED second argument leaves the map empty.
                if (length >= 2 && evaluatedArguments[1] != SpecialValue.UNDEFINED) {
                    Preconditions.checkArgument(evaluatedArguments[1] instanceof ObjectValue);
                    for (Map.Entry entry : (Set<Map.Entry>) ((ObjectValue) evaluatedArguments[1]).entries.entrySet()) {
                        // Callables and reserved values are rejected. Each accepted value is
                        // unwrapped and keyed by its property name.
                        Preconditions.checkState(!(entry.getValue() instanceof CallableValue));
                        Preconditions.checkState(!ValueUtils.isReserved((ScriptValue) entry.getValue()));
                        hashMap.put((String) entry.getKey(), ((ScriptValue) entry.getValue()).unwrap());
                    }
                }
                return ValueUtils.wrap(((CustomFunctionHost) host).call(name, hashMap));

            default:
                int argumentCount = evaluatedArguments.length;
                Preconditions.checkArgument(argumentCount > 0);
                ScriptValue urlValue = evaluatedArguments[0];
                Preconditions.checkArgument(!(urlValue instanceof SpecialValue));
                // Optional arguments default to UNDEFINED, so a one-argument call sends the bare
                // URL with no unique id.
                ScriptValue parametersValue = argumentCount > 1 ? evaluatedArguments[1] : SpecialValue.UNDEFINED;
                SpecialValue undefined = SpecialValue.UNDEFINED;
                Preconditions.checkArgument(parametersValue == undefined || (parametersValue instanceof ListValue));
                ScriptValue uniqueIdValue = argumentCount > 2 ? evaluatedArguments[2] : undefined;
                Preconditions.checkArgument(uniqueIdValue == undefined || !(uniqueIdValue instanceof SpecialValue));
                Uri.Builder buildUpon = Uri.parse(ValueStrings.asString(urlValue)).buildUpon();
                if (parametersValue != undefined) {
                    // Each list item must be an object. Its entries are evaluated in context and
                    // appended as query parameters in iteration order, so [{a:1},{b:2}] adds a and
                    // then b. Repeated names produce repeated parameters.
                    for (ScriptValue item : ((ListValue) parametersValue).items) {
                        Preconditions.checkArgument(item instanceof ObjectValue);
                        for (Map.Entry queryEntry : (Set<Map.Entry>) ((ObjectValue) item).entries.entrySet()) {
                            buildUpon.appendQueryParameter(((String) queryEntry.getKey()).toString(), ValueStrings.asString(ValueUtils.evaluate(context, (ScriptValue) queryEntry.getValue())));
                        }
                    }
                }
                String uri = buildUpon.build().toString();
                // A unique id, when given, becomes the third sendHit argument; the other slots
                // stay null.
                if (uniqueIdValue == undefined) {
                    ((PixelDispatcher) (HitSender) host).sendHit(uri, null, null, null, null);
                    Preconditions.logVerbose("SendPixel: url = ".concat(String.valueOf(uri)));
                } else {
                    String uniqueId = ValueStrings.asString(uniqueIdValue);
                    ((PixelDispatcher) (HitSender) host).sendHit(uri, null, uniqueId, null, null);
                    Preconditions.logVerbose("SendPixel: url = " + uri + ", uniqueId = " + uniqueId);
                }
                // Both sending paths return UNDEFINED to the script.
                return undefined;
        }
    }

    public TagFunction(Object host, int i) {
        super();
        this.kind = i;
        this.host = host;
    }

}
