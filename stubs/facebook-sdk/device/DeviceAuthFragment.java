package device;

import graph.RequestError;

/**
 * Stand-in for the Facebook SDK's device login dialog. Facebook sign-in is not rebuilt: the dialog
 * keeps the login code it is to show, or the error it ended with.
 */
public class DeviceAuthFragment {
    public DeviceLoginCode loginCode;
    public RequestError error;

    public void handleError(RequestError requestError) {
        this.error = requestError;
    }

    public void handleLoginCode(DeviceLoginCode code) {
        this.loginCode = code;
    }
}
