/*
 * Immutable value that holds six ints and gives them value-based equality, hashing and a text
 * form. equals compares the fields in declaration order. hashCode folds them together with a
 * multiplier of 31 through IntHashCombiner. toString puts the values between a leading label and
 * five separators, all kept in static strings. The static initializer fills those strings through
 * initConstants before any instance can be formatted.
 */
package app.activity;

import app.gamesdk.util.IntHashCombiner;
import app.gamesdk.util.StringBuilderUtil;

public final class IntSextet {
    public final int first;

    public final int second;

    public final int third;

    public final int fourth;

    public final int fifth;

    public final int sixth;

    /**
     * Assigns all six static format strings. Passing true first runs the false case and then
     * assigns the strings again, so both arguments end with every field set by this method.
     */
    public static void initConstants(boolean decode) {
        if (decode) {
            initConstants(false); // recursive call
        }

        separatorCD = StringCipher.decode("");
        separatorEF = StringCipher.decode("");
        separatorAB = StringCipher.decode("");
        separatorBC = StringCipher.decode("");
        openLabel = StringCipher.decode("");
        separatorDE = StringCipher.decode("");
    }

    static String separatorAB;
    static String separatorBC;
    static String separatorCD;
    static String separatorDE;
    static String separatorEF;
    static String openLabel;

    static {
        initConstants(false);
    }

    // constructor
    public IntSextet(int firstValue, int secondValue, int thirdValue,
              int fourthValue, int fifthValue, int sixthValue) {
        first = firstValue;
        second = secondValue;
        third = thirdValue;
        fourth = fourthValue;
        fifth = fifthValue;
        sixth = sixthValue;
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }

    public final int getThird() {
        return third;
    }

    public final int getFourth() {
        return fourth;
    }

    public final int getFifth() {
        return fifth;
    }

    public final int getSixth() {
        return sixth;
    }

    // equals method
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IntSextet)) {
            return false;
        } else {
            // The fields are checked from first to sixth, and the first mismatch returns false.
            // Only these six ints take part, which keeps equals consistent with hashCode.
            IntSextet sixtet = (IntSextet) other;
            if (this.first != sixtet.first) {
                return false;
            } else if (this.second != sixtet.second) {
                return false;
            } else if (this.third != sixtet.third) {
                return false;
            } else if (this.fourth != sixtet.fourth) {
                return false;
            } else if (this.fifth != sixtet.fifth) {
                return false;
            } else {
                return this.sixth == sixtet.sixth;
            }
        }
    }

    // hashCode method
    @Override
    public final int hashCode() {
        // Integer.hashCode of an int is the int itself, so the seed is first * 31. Each middle
        // field is then folded in by IntHashCombiner with the same multiplier. The sixth value is
        // added last with no multiplication, so two sextets that differ only in the sixth field
        // differ in hash by exactly that difference.
        int hash = Integer.hashCode(this.first) * 31;

        hash = IntHashCombiner.combine(this.second, hash, 31);
        hash = IntHashCombiner.combine(this.third, hash, 31);
        hash = IntHashCombiner.combine(this.fourth, hash, 31);
        hash = IntHashCombiner.combine(this.fifth, hash, 31);

        return Integer.hashCode(this.sixth) + hash;
    }

    // toString method
    @Override
    public final String toString() {
        // The text starts with openLabel, and each value is followed by its matching separator.
        // The sixth value and a closing ')' go to StringBuilderUtil.appendAndBuild, which produces
        // the returned string.
        StringBuilder sb = new StringBuilder(openLabel);

        sb.append(this.first);
        sb.append(separatorAB);
        sb.append(this.second);
        sb.append(separatorBC);
        sb.append(this.third);
        sb.append(separatorCD);
        sb.append(this.fourth);
        sb.append(separatorDE);
        sb.append(this.fifth);
        sb.append(separatorEF);

        return StringBuilderUtil.appendAndBuild(sb, this.sixth, ')');
    }
}
