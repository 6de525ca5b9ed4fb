package paging

/** livedata.PageDataSource under the name that the page view model imports. */
typealias PageDataSource<T> = livedata.PageDataSource<T>
