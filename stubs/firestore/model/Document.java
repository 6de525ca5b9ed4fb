/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package model;

/** A document as read: found with its fields, or missing. */
public interface Document {
    boolean isFound();
}
