package app.viewlibrary

/**
 * The reader's toolbar buttons under the name the reader gives them: ToolbarClickListener does each action.
 */
typealias LibraryActionListener = ToolbarClickListener
