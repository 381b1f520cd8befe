package item

/** A row of the explorer's file lists, as the file adapters and their listeners hand it around. */
interface FileItem
