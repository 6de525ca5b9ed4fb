/*
 * Abstract OutputBuffer subtype that adds no members of its own.
 */
package media.codec;

public abstract class BaseOutputBuffer extends OutputBuffer {
}
