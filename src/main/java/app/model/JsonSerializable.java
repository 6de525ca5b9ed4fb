/*
 * Lets a model type render itself as a JSON object and be Java-serialized.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONObject;

public interface JsonSerializable extends Serializable {
    JSONObject toJson();
}
