/*
 * Posts a JSON form to a server endpoint over the session transport and parses the reply. sendForm
 * fills a JSON object from static strings that initStrings loads when the class is initialized. It
 * places that object after an empty object in a two-element array and sends the array's UTF-8 text
 * to a URL resolved from the session's URL builder. The request goes through the transport's
 * message processor, and the response is read with cleanup of the result running afterward in
 * every case. The reply text is then parsed, with a fallback when it is not JSON.
 */
package app.client;

import com.netflix.android.org.json.JSONException;

import app.context3.MslSessionManager;
import app.context3.ServerUrlBuilder;
import app.json.JsonArray;
import app.json.JsonObject2;
import app.keyexchange.KeyExchangeScheme;
import app.keystore.api.MslSessionBase;
import app.keystore.api.RequestResult;
import app.keystore.api.ResponseData;
import app.msl.entity.ValueConverter;
import app.msl3.RequestBody;
import app.tokens.SessionContext;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class FormPoster extends ConfigParser {
    public FormPoster(MslSessionBase transport) {
        super(transport);
    }

    public final void sendForm(final KeyExchangeScheme user, final String host,
        final SessionContext masterToken)
    {
        // Create and initialize the headers.
        final String userCookie = FormPoster.secondValue;
        final ServerUrlBuilder client = ((MslSessionManager)transport.eventDispatcher).urlBuilder;
        final String headerData = FormPoster.baseValue;
        final String signatureFingerprint = FormPoster.thirdValue;
        final JsonObject2 headers = new JsonObject2();
        final JsonObject2 header = new JsonObject2();
        // put takes the value first and the key second, so each entry here stores a static value
        // under a static key.
        header.put((Object)headerData, FormPoster.baseKey);
        header.put((Object)userCookie, FormPoster.secondKey);
        final JsonObject2 headerValue = new JsonObject2();
        // This nested object is stored under its own key and stays empty, since nothing else is
        // put into it.
        header.put(headerValue, FormPoster.nestedKey);
        if (!ValueConverter.isBlank((String)null)) {
            final JsonObject2 emptyHeader = new JsonObject2();
            header.put(emptyHeader, FormPoster.nullableNestedKey);
            emptyHeader.put((Object)null, FormPoster.nullValueKey);
        }
        // The third entry is added only when its value is not blank, so that key is left out
        // rather than sent blank.
        if (!ValueConverter.isBlank(signatureFingerprint)) {
            header.put((Object)signatureFingerprint, FormPoster.thirdKey);
        }

        // Wrap both objects in an array.
        final JsonArray footerValue = new JsonArray();
        // The array holds exactly two elements: the empty headers object at index 0 and the filled
        // header object at index 1.
        footerValue.elements.add(headers);
        footerValue.elements.add(header);

        // Convert the JSON array to a string.
        final String body = footerValue.toString();

        // Send the body and read the response.
        final URL url = transport.resolveUrl(FormPoster.endpointKey, client.buildUrl().toExternalForm());
        // The body is encoded as UTF-8, the same charset used below to decode the response.
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        final RequestBody request = transport.newRequest(bytes, host, masterToken, Boolean.FALSE, false);
        final List<String> emptyItems = Collections.emptyList();
        final RequestResult result = new RequestResult();
        // The call has no headers or tag and an empty item list; storing it in the result lets the
        // processing step and the later reading step work on the same call.
        HttpCall bodyData = new HttpCall(transport.eventDispatcher, transport.resourceStorage, url, null, null, emptyItems);
        result.call = bodyData;
        result.future = transport.messageProcessor.process(user, request, result.call);
        BackoffRetry response;
        try {
            response = readResponse(result);
        } finally {
            // disconnectAll runs even when readResponse throws, so cleanup of the result happens
            // before any exception leaves sendForm.
            ValueConverter.disconnectAll(result);
        }
        byte[] data = response.data;
        String stringResponse = new String(response.data, StandardCharsets.UTF_8);
        ResponseData data3 = null;
        try {
            // parse is tried first; when the reply is not valid JSON, the raw bytes are kept in a
            // ResponseData with an empty header map and status 200 instead of failing.
            data3 = ConfigParser.parse(stringResponse);
        } catch (JSONException e) {
            data3 = new ResponseData(null, new HashMap<>(), 200, data);
        }
        if (data3.body != null) {
            new String(data3.body, StandardCharsets.UTF_8);
        }
    }


    static String nullValueKey;
    static String baseValue;
    static String secondKey;
    static String nestedKey;
    static String secondValue;
    static String baseKey;
    static String nullableNestedKey;
    static String thirdValue;
    static String thirdKey;
    static String endpointKey;

    static {
        initStrings(false);
    }

    /**
     * Passing true runs the assignments twice, once through the nested call with false and once
     * here, so the end state matches passing false.
     */
    public static void initStrings(boolean _reset) {
        if (_reset) initStrings(false);
        nullValueKey = BackoffRetry.decryptString("");
        baseValue = BackoffRetry.decryptString("");
        secondKey = BackoffRetry.decryptString("");
        nestedKey = BackoffRetry.decryptString("");
        secondValue = BackoffRetry.decryptString("");
        baseKey = BackoffRetry.decryptString("");
        nullableNestedKey = BackoffRetry.decryptString("");
        thirdValue = BackoffRetry.decryptString("");
        thirdKey = BackoffRetry.decryptString("");
        endpointKey = BackoffRetry.decryptString("");
    }

}
