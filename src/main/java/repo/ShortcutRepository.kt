package repo

class ShortcutRepository
