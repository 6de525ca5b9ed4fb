package mc;

/**
 * Stand-in for a protobuf runtime supertype that R8 merged into app.media.MediaUtils; no line
 * calls through it.
 */
public interface ProtobufSupertype {
}
