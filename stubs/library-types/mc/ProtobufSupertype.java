package mc;

/**
 * Stand-in for a protobuf runtime supertype that app.media.MediaUtils implements; no line
 * calls through it.
 */
public interface ProtobufSupertype {
}
