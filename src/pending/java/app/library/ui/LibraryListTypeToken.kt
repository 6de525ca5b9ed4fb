package app.library.ui

import com.elralor.fyb.model.entity.Library

/**
 * The subclass records List<Library> as its superclass type argument, which survives erasure.
 */
class LibraryListTypeToken : kc.a_2<List<Library>>() {}
