/*
 * Declares RemoteConfigSource, an empty class with no members or state.
 */
package config

class RemoteConfigSource
