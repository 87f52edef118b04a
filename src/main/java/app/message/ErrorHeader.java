package app.message;

import msl.MslStatus;

/** The header of an MSL message that reports an error: its internal code, response status and message. */
public class ErrorHeader extends Header {
  public final int code;
  public final int errorCode;
  public final MslStatus payload;
  public final MslStatus status;
  public final String statusMessage;

  public ErrorHeader(int code, MslStatus status, String statusMessage) {
    this.code = code;
    this.errorCode = code;
    this.payload = status;
    this.status = status;
    this.statusMessage = statusMessage;
  }
}
