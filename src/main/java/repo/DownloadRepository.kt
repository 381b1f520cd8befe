/*
 * Declares an empty repository class with no members or behaviour.
 */
package repo

class DownloadRepository
