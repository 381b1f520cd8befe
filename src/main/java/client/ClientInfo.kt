package client

/** Which app build talks to the backend: the `appClient` Koin property. */
class ClientInfo(@JvmField val appClient: String)
