package app.rank

class RankRepository
