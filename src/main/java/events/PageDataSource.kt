package events

/** livedata.PageDataSource under the name that the main view model imports. */
typealias PageDataSource<T> = livedata.PageDataSource<T>
