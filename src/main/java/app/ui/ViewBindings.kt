package app.ui

/** views.ViewBindings under the name that the dialog base imports. */
typealias ViewBindings = views.ViewBindings
