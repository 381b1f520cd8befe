/*
 * Declares AppEnvironment, an empty class with no members or state.
 */
package core

class AppEnvironment
