package login

/** What the sign-in screens ask RegisterActivity to do: log a phone in, show a message, close after WeChat's sign-in; Ack once done. */
sealed class RegisterEvent {
    data class Login(val phone: String) : RegisterEvent()

    data class Message(val text: String) : RegisterEvent()

    /**
     * Sent once the previous request has been handled.
     */
    object Ack : RegisterEvent()

    object SignedIn : RegisterEvent()
}
