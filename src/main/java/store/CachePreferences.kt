/*
 * Declares an empty class that holds no fields or methods.
 */
package store

class CachePreferences
