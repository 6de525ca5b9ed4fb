package id;

/**
 * Stand-in for the gRPC type of two static fields of app.media.MediaUtils; no
 * line reads or writes them.
 */
public final class GrpcObjectPool {
}
