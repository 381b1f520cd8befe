/*
 * Declares an empty class; it carries no members or state.
 */
package store

class UserPreferences
