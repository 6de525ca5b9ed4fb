/*
 * Combines GlideModuleBase and ComponentRegistrar into one interface and adds no members of its
 * own.
 */
package app.glide2;

public interface GlideRegistrarModule extends GlideModuleBase, ComponentRegistrar {
}
