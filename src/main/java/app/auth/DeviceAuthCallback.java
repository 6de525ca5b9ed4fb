/*
 * Routes a request result to one of two targets, picked by the integer kind fixed at construction.
 * Kind 0 treats the target as a TokenHolder and saves its token only when the response has no
 * error and its body reports success. Any other kind treats the target as a DeviceAuthFragment and
 * hands it either the request error or a login code parsed from the body.
 */
package app.auth;

import device.DeviceAuthFragment;
import device.DeviceLoginCode;

import graph.GraphResponse;
import graph.RequestCallback;
import graph.RequestError;


import ne.TokenStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceAuthCallback implements RequestCallback {
    /**
     * Selects the branch in onResult: 0 means saving the token, any other value means delivering a
     * login code. The target must match that branch's type or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DeviceAuthCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onResult(GraphResponse graphResponse) {
        String str = "";
        switch (this.kind) {
            case 0:
                try {
                    if (graphResponse.error == null && graphResponse.body.getBoolean("success")) {
                        TokenStore.save(((TokenHolder) this.target).token);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    return;
                }
            default:
                RequestError requestError = graphResponse.error;
                if (requestError != null) {
                    DeviceAuthFragment deviceAuthFragment = (DeviceAuthFragment) this.target;
                    deviceAuthFragment.handleError(requestError);
                } else {
                    JSONObject jsonObject = graphResponse.body;
                    DeviceLoginCode deviceLoginCode = new DeviceLoginCode();
                    try {
                        deviceLoginCode.userCode = jsonObject.getString("user_code");
                        deviceLoginCode.expiresIn = jsonObject.getLong("expires_in");
                    } catch (JSONException e) {
                        DeviceAuthFragment fragmentForParseError = (DeviceAuthFragment) this.target;
                        fragmentForParseError.handleError(new RequestError(0, str, "Malformed server response"));
                        return;
                    }
                    DeviceAuthFragment fragmentForLoginCode = (DeviceAuthFragment) this.target;
                    fragmentForLoginCode.handleLoginCode(deviceLoginCode);
                }
                return;
        }
    }
}
