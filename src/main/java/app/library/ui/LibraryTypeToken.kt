/*
 * Gson type token describing a single Library for reflective deserialization.
 */
package app.library.ui

import com.elralor.fyb.model.entity.Library
import com.google.gson.reflect.TypeToken

class LibraryTypeToken : TypeToken<Library>() {}
