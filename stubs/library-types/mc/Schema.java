package mc;

import java.io.IOException;

import app.bridge.Delegator;

/**
 * Stand-in for protobuf-javalite's message schema, which that library keeps package-private: it
 * writes a message's fields through the writer it is handed.
 */
public interface Schema {
    void f(Object message, Delegator writer) throws IOException;
}
