package app.listeners

/** The debounced click listener, under the name the library viewer's bookmark button uses. */
typealias DebouncedClickListener = ClickListener
