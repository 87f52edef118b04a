package zenvadex

/**
 * The Room DAO of the saved slots; its queries run through the cursor readers in app.alrenex.
 */
interface ZenvaDexDao
