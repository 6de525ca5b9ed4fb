package app.media;

public final class ConfigWrapper extends mc.z_2 {
    public ConfigWrapper() {
        super(ConfigMessage.getDefaultInstance());
    }
}
