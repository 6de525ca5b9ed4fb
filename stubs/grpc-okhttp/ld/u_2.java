// Stand-in for gRPC's OkHttp writable buffer (package-private there): an okio buffer and the
// capacity it may fill.
package ld;

import okio.Buffer;

public final class u_2 {
    public final Buffer buffer;
    public final int capacity;

    public u_2(Buffer buffer, int capacity) {
        this.buffer = buffer;
        this.capacity = capacity;
    }
}
