package app.library.ui

import com.elralor.fyb.model.entity.Library

/**
 * The subclass records Library as its superclass type argument, which survives erasure.
 */
class LibraryTypeToken : kc.a_2<Library>() {}
