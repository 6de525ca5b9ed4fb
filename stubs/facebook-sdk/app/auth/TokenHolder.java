package app.auth;

/** Stand-in for the Facebook SDK object whose token DeviceAuthCallback's kind 0 stores. */
public class TokenHolder {
    public String token;
}
