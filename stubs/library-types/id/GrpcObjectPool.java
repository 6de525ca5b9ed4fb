package id;

/**
 * Stand-in for the gRPC type of two static fields that R8 merged into app.media.MediaUtils; no
 * line reads or writes them.
 */
public final class GrpcObjectPool {
}
