package app.gamesdk.util;

public abstract class HashHelper {

    // One step of a generated hashCode(): adds the value's hash (0 for null) and multiplies.
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineHash(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }
}
