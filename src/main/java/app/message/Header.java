package app.message;

/** The header of a received MSL message. */
public class Header {
}
