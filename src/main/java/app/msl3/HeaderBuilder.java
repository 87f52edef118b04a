package app.msl3;

import header.KeyExchangeScheme;

import app.client.RemoteEntity;
import app.keystore.api.EntityAuthData;
import app.gamesdk.util.XorStrings;

import credential.CredentialSource;

import java.util.Arrays;

public class HeaderBuilder
{
  private Boolean nonReplayable;
  private Boolean integrityProtected;
  private Boolean encrypted;
  private Boolean compressed;
  private Boolean peerRequired;
  private boolean userAuthRequired;
  private boolean headerFlag;
  private Boolean signed;
  private String sessionId;
  private String recipient;
  private EntityAuthData entityAuth;
  private RemoteEntity remoteEntity;
  private CredentialSource cryptoContext;
  private KeyExchangeScheme format;
  private byte[] payload;
  private int indent;

  public static void initDecodedStrings(boolean reinit)
  {
    if (reinit)
      initDecodedStrings(false);
    cryptoContextLabel = decodeString("");
    remoteEntityLabel = decodeString("");
    userAuthRequiredLabel = decodeString("");
    indentLabel = decodeString("");
    nonReplayableLabel = decodeString("");
    recipientLabel = decodeString("");
    payloadLabel = decodeString("");
    sessionIdLabel = decodeString("");
    integrityProtectedLabel = decodeString("");
    signedLabel = decodeString("");
    encryptedLabel = decodeString("");
    compressedLabel = decodeString("");
    formatLabel = decodeString("");
    peerRequiredLabel = decodeString("");
    entityAuthLabel = decodeString("");
  }

  public static String decodeString(String encoded)
  {
    char[] table = decodeTable;
    int i;
    buildTable: 
	    {	
		    // the XOR table is built once on first use
		    if(table == null) {
			    decodeTable = new char[32767];
			    int j = 3;
			    i = 0;
			    while(true) {
				    if(i >= 32767)
					    break buildTable;
					    j = (j + (i ^ j) + 102) % 63;
					    decodeTable[i] = (char)j;
					    i++;
			    }
			}	    
	    }
	    char[] decoded = new char[encoded.length()];
	    char[] chars = encoded.toCharArray();
    	int k = 0;
    	while (true) 	{
      		if (k >= encoded.length())
        		break;
      		decoded[k] = (char)(decoded[k] + (char)(chars[k] ^ decodeTable[k]));
      		k++;
    	}
    	return new String(decoded);
  }

  public HeaderBuilder setIndent(int indent)
  {
    this.indent = indent;
    return this;
  }

  public HeaderBuilder setFormat(KeyExchangeScheme format)
  {
    this.format = format;
    return this;
  }

  public HeaderBuilder setCryptoContext(CredentialSource cryptoContext)
  {
    this.cryptoContext = cryptoContext;
    return this;
  }

  public HeaderBuilder setEncrypted(Boolean encrypted)
  {
    this.encrypted = encrypted;
    return this;
  }

  public HeaderBuilder setRecipient(String recipient)
  {
    this.recipient = recipient;
    return this;
  }

  public HeaderBuilder setEntityAuth(EntityAuthData entityAuth)
  {
    this.entityAuth = entityAuth;
    return this;
  }

  public HeaderBuilder setRemoteEntity(RemoteEntity remoteEntity)
  {
    this.remoteEntity = remoteEntity;
    return this;
  }

  public HeaderBuilder setPayload(byte[] payload)
  {
    this.payload = payload;
    return this;
  }

  public RequestBody build()
  {
    return new RequestBody(this.encrypted, this.compressed, this.signed, this.recipient, this.format, this.cryptoContext, this.payload, this.sessionId, this.entityAuth, this.nonReplayable, this.integrityProtected, this.peerRequired, this.headerFlag, this.remoteEntity, this.userAuthRequired, this.indent);
  }

  public HeaderBuilder setIntegrityProtected(Boolean integrityProtected)
  {
    this.integrityProtected = integrityProtected;
    return this;
  }

  public HeaderBuilder setSigned(Boolean signed)
  {
    this.signed = signed;
    return this;
  }

  public HeaderBuilder setNonReplayable(Boolean nonReplayable)
  {
    this.nonReplayable = nonReplayable;
    return this;
  }

  public HeaderBuilder setHeaderFlag(Boolean headerFlag)
  {
    this.headerFlag = headerFlag;
    return this;
  }

  public HeaderBuilder setPeerRequired(Boolean peerRequired)
  {
    this.peerRequired = peerRequired;
    return this;
  }

  public HeaderBuilder setUserAuthRequired(Boolean userAuthRequired)
  {
    this.userAuthRequired = userAuthRequired;
    return this;
  }

  @Override
  public String toString()
  {
    return XorStrings.appendIntChar(new StringBuilder().append(encryptedLabel).append(this.encrypted).append(compressedLabel).append(this.compressed).append(signedLabel).append(this.signed).append(recipientLabel).append(this.recipient).append(formatLabel).append(this.format).append(cryptoContextLabel).append(this.cryptoContext).append(payloadLabel).append(Arrays.toString(this.payload)).append(sessionIdLabel).append(this.sessionId).append(entityAuthLabel).append(this.entityAuth).append(nonReplayableLabel).append(this.nonReplayable).append(integrityProtectedLabel).append(this.integrityProtected).append(peerRequiredLabel).append(this.peerRequired).append(remoteEntityLabel).append(this.remoteEntity).append(userAuthRequiredLabel).append(this.userAuthRequired).append(indentLabel), this.indent, '}');
  }

  public static char[] decodeTable;
  static String indentLabel;
  static String userAuthRequiredLabel;
  static String remoteEntityLabel;
  static String integrityProtectedLabel;
  static String nonReplayableLabel;
  static String entityAuthLabel;
  static String sessionIdLabel;
  static String payloadLabel;
  static String cryptoContextLabel;
  static String formatLabel;
  static String recipientLabel;
  static String signedLabel;
  static String compressedLabel;
  static String encryptedLabel;
  static String peerRequiredLabel;

  static
  {
    initDecodedStrings(false);
  }
}
