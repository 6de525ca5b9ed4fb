// Stand-in for gRPC's OkHttp writable buffer (package-private there): an okio buffer and the
// capacity it may fill.
package ld;

import okio.Buffer;

public final class OkHttpWritableBuffer {
    public final Buffer buffer;
    public final int capacity;

    public OkHttpWritableBuffer(Buffer buffer, int capacity) {
        this.buffer = buffer;
        this.capacity = capacity;
    }
}
