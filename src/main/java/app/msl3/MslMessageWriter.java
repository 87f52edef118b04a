package app.msl3;

import header.EntityHeader;
import header.ErrorHeader;
import header.Header;
import header.KeyExchangeScheme;
import header.MessageHeader;

import app.msl.CatalogItem;
import app.msl.CertificateHolder;
import app.msl.MasterToken;

import json.JsonArray;
import json.JsonObject2;
import json.JsonReader2;

import credential.CredentialSource;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.io.MslEncoderException;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.Set;

import keyx.KeyxFactory;
import encoder.EncoderContext;
import encoder.EncodingFormat;
import encoder.EntityStore;
import encoder.MessageEncoder;
import keyexchange.KeyRequest;
import keyexchange.KeyResponse;

public final class MslMessageWriter
    implements KeyExchangeScheme
{
    public final EncoderContext context;

    public static int counter = 1645;

    public MslMessageWriter(EntityStore store)
    {
        this.context = store;
    }

    public static JsonObject2 parseCryptoContext(MessageEncoder encoder, EncoderContext context) throws MslEncoderException {
        byte[] data = encoder.encode(context, EncodingFormat.JSON);
        Object defaultValue = JsonObject2.DEFAULT;
        Charset charset = Charset.forName(charsetName);
        String text = new String(data, charset);
        JsonReader2 reader = new JsonReader2(text);
        return new JsonObject2(reader);
    }

    public static void initKeyNames(boolean reinit)
    {
        if (reinit)
            initKeyNames(false);
        messageTypeKey = HeaderBuilder.decodeString("");
        timestampKey = HeaderBuilder.decodeString("");
        cryptoContextKey = HeaderBuilder.decodeString("");
        userAuthKey = HeaderBuilder.decodeString("");
        payloadKey = HeaderBuilder.decodeString("");
        masterTokenKey = HeaderBuilder.decodeString("");
        emptyRecipientKey = HeaderBuilder.decodeString("");
        emptyDataKey = HeaderBuilder.decodeString("");
        recipientsKey = HeaderBuilder.decodeString("");
        signatureKey = HeaderBuilder.decodeString("");
        entityHeaderKey = HeaderBuilder.decodeString("");
        headerDataKey = HeaderBuilder.decodeString("");
        rawDataKey = HeaderBuilder.decodeString("");
        timeKey = HeaderBuilder.decodeString("");
        keyIdKey = HeaderBuilder.decodeString("");
        dateKey = HeaderBuilder.decodeString("");
        isPrimaryKey = HeaderBuilder.decodeString("");
        flagKey = HeaderBuilder.decodeString("");
        charsetName = HeaderBuilder.decodeString("");
        renewableKey = HeaderBuilder.decodeString("");
        isDefaultKey = HeaderBuilder.decodeString("");
        errorCodeKey = HeaderBuilder.decodeString("");
        peerDataKey = HeaderBuilder.decodeString("");
        issuerKey = HeaderBuilder.decodeString("");
        keyExchangeKey = HeaderBuilder.decodeString("");
        sequenceNumberKey = HeaderBuilder.decodeString("");
        messageKey = HeaderBuilder.decodeString("");
        hasDataKey = HeaderBuilder.decodeString("");
        errorMessageKey = HeaderBuilder.decodeString("");
        identityKey = HeaderBuilder.decodeString("");
        issuedAtKey = HeaderBuilder.decodeString("");
        nameKey = HeaderBuilder.decodeString("");
        renewalWindowKey = HeaderBuilder.decodeString("");
        masterFlagKey = HeaderBuilder.decodeString("");
        headersKey = HeaderBuilder.decodeString("");
        expirationKey = HeaderBuilder.decodeString("");
        sequenceKey = HeaderBuilder.decodeString("");
        profileKey = HeaderBuilder.decodeString("");
        administrativeKey = HeaderBuilder.decodeString("");
        tokenSequenceKey = HeaderBuilder.decodeString("");
    }

    public final void writeErrorHeader(String message, ErrorHeader header)
    {
        JsonObject2 json = new JsonObject2();
        json.put((Object) header.errorMessage, errorMessageKey);
        json.put(new Integer(header.sequenceNumber), sequenceNumberKey);
        json.put(new Long(header.time), timeKey);
        json.put(header.profile, profileKey);
        json.put((Object) header.signature, signatureKey);
        Date date;
        if (header.timestamp != null)
        {
            date = new Date(1000L * header.timestamp.longValue());
            // counter starts at 0x66D, so this guard is skipped unless counter is changed elsewhere
            if ((counter ^ 0x66D) != 0)
            {
                while (true)
                {
                    int value = counter;
                    int shifted = value + 26;
                    if (shifted != 36)
                    {
                        if (shifted == 140)
                        {
                            while (true)
                            {
                                counter %= 10;
                            }
                        }
                        if (shifted != 208)
                            continue;
                    }
                    else
                    {
                        counter = (value >> 40) + value >> 99;
                    }
                    while (true)
                    {
                        counter = (counter ^ 0x1123) * 23;
                    }
                }
            }
        }
        else
        {
            date = null;
        }
        json.put(date, dateKey);
        writeUserIdToken(json, header.keyxFactory);
        json.put((Object) message, messageKey);
        json.toString(4);
    }

    public final void writeHeader(String message, Header header)
    {
        try
        {
            if ((header instanceof MessageHeader))
                writeMessageHeader(message, (MessageHeader)header);
            else if ((header instanceof ErrorHeader))
                writeErrorHeader(message, (ErrorHeader)header);
            else
                header.getClass().toString();
        }
        catch (Throwable ignored)
        {
        }
    }

    public final void writeMessageHeader(String message, MessageHeader header)
        throws MslEncoderException
    {
        JsonObject2 json = new JsonObject2();
        writeUserIdToken(json, header.keyxFactory);
        MasterToken masterToken = header.masterToken;
        if (masterToken != null)
        {
            JsonObject2 tokenJson = new JsonObject2();
            tokenJson.put((Object) masterToken.name, nameKey);
            tokenJson.put(masterToken.issuer, issuerKey);
            tokenJson.put((Object) new Date(1000L * masterToken.expiration).toString(), expirationKey);
            tokenJson.put(masterToken.identity, identityKey);
            tokenJson.put(new Date(1000L * masterToken.issuedAt), issuedAtKey);
            tokenJson.put(new Long(masterToken.renewalWindow), renewalWindowKey);
            tokenJson.put(masterToken.flag, flagKey);
            tokenJson.put(new Long(masterToken.sequence), sequenceKey);
            json.put(tokenJson, headerDataKey);
        }
        CredentialSource credentialSource = header.credentialSource;
        if (credentialSource != null)
            json.put(parseCryptoContext(credentialSource, this.context), cryptoContextKey);
        CertificateHolder certificateHolder = header.certificateHolder;
        if (certificateHolder != null)
        {
            JsonObject2 holderJson = new JsonObject2();
            holderJson.put(new Long(certificateHolder.tokenSequence), tokenSequenceKey);
            holderJson.put(new Date(1000L * certificateHolder.issuedAt), issuedAtKey);
            holderJson.put(certificateHolder.identity, identityKey);
            holderJson.put(new Date(1000L * certificateHolder.expiration), expirationKey);
            holderJson.put(new Long(certificateHolder.timestamp), timestampKey);
            json.put(holderJson, peerDataKey);
        }
        json.put(Boolean.valueOf(header.renewable), renewableKey);
        json.put(Boolean.valueOf(header.masterToken != null || header.keyxFactory.type.secure), masterFlagKey);
        json.put(Boolean.valueOf(header.administrative), administrativeKey);
        json.put(new Long(header.time), timeKey);
        json.put(header.keyExchange, keyExchangeKey);
        EntityHeader entityHeader = header.entityHeader;
        if (entityHeader != null)
            json.put(parseCryptoContext(entityHeader, this.context), entityHeaderKey);
        Set keyRequests = header.keyRequests;
        if (keyRequests != null)
        {
            JsonArray requestArray = new JsonArray();
            for (KeyRequest keyRequest : (Set<KeyRequest>) keyRequests)
            {
                requestArray.values.add(parseCryptoContext(keyRequest, this.context));
                if ((counter ^ 0x66D) != 0)
                {
                    while (true)
                    {
                        int value = counter;
                        if (value + 182 != 15)
                            continue;
                        counter = (value >> 17) * 11058;
                    }
                }
            }
            json.put(requestArray, recipientsKey);
        }
        KeyResponse keyResponse = header.keyResponse;
        if (keyResponse != null)
            json.put(parseCryptoContext(keyResponse, this.context), userAuthKey);
        Set catalogItems = header.catalogItems;
        JsonArray itemArray = new JsonArray();
        for (CatalogItem catalogItem : (Set<CatalogItem>) catalogItems)
        {
            JsonObject2 itemJson = new JsonObject2();
            itemJson.put(Boolean.valueOf(catalogItem.primary), isPrimaryKey);
            itemJson.put(Boolean.valueOf(catalogItem.data != null), hasDataKey);
            itemJson.put(Boolean.valueOf(catalogItem.isDefault), isDefaultKey);
            itemJson.put(Boolean.valueOf(catalogItem.timestamp == -1L && catalogItem.recipientId == -1L), emptyRecipientKey);
            byte[] data = catalogItem.data;
            itemJson.put(Boolean.valueOf(data != null && data.length == 0), emptyDataKey);
            itemJson.put(new Long(catalogItem.timestamp), timestampKey);
            itemJson.put((Object) catalogItem.keyId, keyIdKey);
            byte[] rawData = catalogItem.data;
            if ((rawData != null) && (rawData.length > 0))
                itemJson.put((Object) new String(rawData, Charset.forName(charsetName)), rawDataKey);
            itemArray.values.add(itemJson);
        }
        json.put(itemArray, headersKey);
        json.put((Object) message, messageKey);
        json.toString(4);
    }

    
    public final void writeUserIdToken(JsonObject2 target, KeyxFactory keyxFactory)
    {
        if (keyxFactory != null)
        {
            try
            {
                if (false)
                    throw (MslCryptoException) null;
                JsonObject2 tokenJson = new JsonObject2();
                tokenJson.put((Object) keyxFactory.type.name, masterTokenKey);
                tokenJson.put((Object) keyxFactory.getIdentity(), nameKey);
                tokenJson.put(keyxFactory.getData(this.context, EncodingFormat.JSON), payloadKey);
                target.put(tokenJson, messageTypeKey);
            }
            catch (MslCryptoException | MslEncoderException e)
            {
                target.put((Object) errorCodeKey, messageTypeKey);
            }
        }
    }

    static
    {
        initKeyNames(false);
    }

    static String messageTypeKey;
    static String timestampKey;
    static String cryptoContextKey;
    static String userAuthKey;
    static String payloadKey;
    static String masterTokenKey;
    static String emptyRecipientKey;
    static String emptyDataKey;
    static String recipientsKey;
    static String signatureKey;
    static String entityHeaderKey;
    static String headerDataKey;
    static String rawDataKey;
    static String timeKey;
    static String keyIdKey;
    static String dateKey;
    static String isPrimaryKey;
    static String flagKey;
    static String charsetName;
    static String renewableKey;
    static String isDefaultKey;
    static String errorCodeKey;
    static String peerDataKey;
    static String issuerKey;
    static String keyExchangeKey;
    static String sequenceNumberKey;
    static String messageKey;
    static String hasDataKey;
    static String errorMessageKey;
    static String identityKey;
    static String issuedAtKey;
    static String nameKey;
    static String renewalWindowKey;
    static String masterFlagKey;
    static String headersKey;
    static String expirationKey;
    static String sequenceKey;
    static String profileKey;
    static String administrativeKey;
    static String tokenSequenceKey;
}
