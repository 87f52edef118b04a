/*
 * Bundles a response's URL, header map, status code and raw body bytes, with equality and hashing
 * over all four fields and a text view of the body. equals and hashCode let a null URL or null
 * headers match only null, and they compare the body by content, so two instances built from equal
 * values are equal and hash alike.
 */
package app.keystore.api;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

public final class ResponseData {
    public final String url;
    public final Map headers;
    public final int statusCode;
    public final byte[] body;

    /**
     * Stores the caller's map and array references, so later changes to them show up in equals,
     * hashCode and getText.
     */
    public ResponseData(String url, Map headers, int statusCode, byte[] body) {
        this.url = url;
        this.headers = headers;
        this.statusCode = statusCode;
        this.body = body;
    }

    public final String getText(){
        // Decodes with a charset named by a string set at class load; Charset.forName throws if
        // that name is unsupported.
        Charset charset = Charset.forName(ResponseData.charsetName);
        return new String(this.body, charset);
    }
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ResponseData)) {
            return false;
        } else {
            ResponseData instance = (ResponseData) object;
            if (this.statusCode != instance.statusCode) {
                return false;
            } else {
                Object url = this.url;
                String otherUrl = instance.url;
                if (url == null) {
                    if (otherUrl != null) {
                        return false;
                    }
                } else if (!url.equals(otherUrl)) {
                    return false;
                }

                Map headers = this.headers;
                Map otherHeaders = instance.headers;
                if (headers == null) {
                    if (otherHeaders != null) {
                        return false;
                    }
                } else if (!headers.equals(otherHeaders)) {
                    return false;
                }

                // Arrays.equals compares byte content and treats two null bodies as equal.
                if (!Arrays.equals(this.body, instance.body)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: status 200 with null url, headers and body gives 259, then 259*59+43 = 15324,
        // then (15324*59+43)*59 + 0 = 53345381.
        int result = 59 + this.statusCode;
        Object url = this.url;
        int hashCode = url == null ? 43 : url.hashCode();
        result = result * 59 + hashCode;
        Map headers = this.headers;
        hashCode = headers == null ? 43 : headers.hashCode();
        return (result * 59 + hashCode) * 59 + Arrays.hashCode(this.body);
    }

    @Override
    public final String toString() {
        // The body is printed as a list of byte values through Arrays.toString, not decoded as
        // text.
        return ResponseData.msgResponsePrefix + this.url + ResponseData.msgBodySeparator + this.headers + ResponseData.msgStatusSeparator + this.statusCode + ResponseData.msgDataSeparator + Arrays.toString(this.body) + "";
    }

    static String msgResponsePrefix, msgStatusSeparator, msgBodySeparator, charsetName, msgDataSeparator;
    public static void initStrings(boolean b){
        if (b){
            ResponseData.initStrings(false);
        }
        ResponseData.msgStatusSeparator = ErrorState.decode("");
        ResponseData.msgResponsePrefix = ErrorState.decode("");
        ResponseData.msgBodySeparator = ErrorState.decode("");
        ResponseData.charsetName = ErrorState.decode("");
        ResponseData.msgDataSeparator = ErrorState.decode("");
    }

    static {
        ResponseData.initStrings(!true);
    }
}
