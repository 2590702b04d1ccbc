package hot

/** A hot-list row: the same thing as the search hot item (rank, title, tags). */
typealias HotNewsItem = app.search.HotSearchItem
