package app.achievements;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
    public static final UpdateContinuation companion = new UpdateContinuation(null);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.US);
}
