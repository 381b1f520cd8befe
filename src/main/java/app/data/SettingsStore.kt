package app.data

class SettingsStore
