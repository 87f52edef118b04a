package imageloader

/** Something that gives the image loader its activity. */
interface ActivityContext
