package app.history

class HistoryRepository
