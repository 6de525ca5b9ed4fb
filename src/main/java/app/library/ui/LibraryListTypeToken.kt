/*
 * Gson type token capturing List<Library> for generic list deserialization.
 */
package app.library.ui

import com.elralor.fyb.model.entity.Library
import com.google.gson.reflect.TypeToken

class LibraryListTypeToken : TypeToken<List<Library>>() {}
