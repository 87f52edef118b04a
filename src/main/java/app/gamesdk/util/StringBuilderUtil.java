package app.gamesdk.util;

public abstract class StringBuilderUtil {

    // The last step of a generated toString(): appends the last value and the closing character.
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
