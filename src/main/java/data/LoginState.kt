package data

class LoginState
