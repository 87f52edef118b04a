package app.config4;

import com.netflix.mediaclient.util.Bootstrap;

public abstract class CryptoConstants {
    public final static String text;
    public final static String transformation;

    static {
        // Reading this field makes Bootstrap's static initializer run first
        int bootstrapState = Bootstrap.state;
        text = StringDecoder.decode("");
        transformation = StringDecoder.decode("");
    }
}
