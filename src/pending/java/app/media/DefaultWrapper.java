package app.media;

public final class DefaultWrapper extends mc.z_2 {
    public DefaultWrapper() {
        super(DefaultsMessage.getDefaultInstance());
    }
}
