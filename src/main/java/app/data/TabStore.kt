/*
 * An empty class with no state, constructor parameters or members.
 */
package app.data

class TabStore
