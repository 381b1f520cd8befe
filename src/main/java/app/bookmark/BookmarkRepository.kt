package app.bookmark

class BookmarkRepository
