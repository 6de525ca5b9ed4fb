package device;

/** Stand-in for the Facebook SDK's device login request state: the code shown to the user and its lifetime in seconds. */
public final class DeviceLoginCode {
    public String userCode;
    public long expiresIn;
}
