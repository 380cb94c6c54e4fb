/*
 * Declares a websocket message channel. It controls the connection (connect, reconnect, close,
 * state query and an Observable of connection changes) and lets callers register listeners per
 * MessageType or for all messages. Callers can also plug in ResponseParsers and
 * ReceiveMsgInterceptors and send messages with a callback. WSMsg is the Parcelable frame passed
 * around. It is built through its Builder or rebuilt from a Parcel, and it decodes its payload to
 * text on first request.
 */
package com.ss.android.ugc.core.depend.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.core.model.websocket.MessageType;

import io.reactivex.Observable;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public abstract interface IWSMessageManager
{
  public abstract void addAllMessageListener(IWSMessageListener paramIWSMessageListener);

  public abstract void addParser(ResponseParser paramResponseParser);

  public abstract void closeMessageWS();

  public abstract void connectMessageWS();

  public abstract Observable<Boolean> connectStateChanged();

  public abstract String getWSState();

  public abstract boolean isConnected();

  public abstract void reconnectMessageWS();

  public abstract void registerMessageListener(MessageType paramMessageType, IWSMessageListener paramIWSMessageListener);

  public abstract void registerReceiveMsgInterceptor(ReceiveMsgInterceptor paramReceiveMsgInterceptor);

  public abstract void removeAllMessageListener(IWSMessageListener paramIWSMessageListener);

  public abstract void removeParser(ResponseParser paramResponseParser);

  public abstract void sendMsgWithWeakCallback(IWSMessageManager.WSMsg paramWSMsg, IWSMessageManager.SendMsgCallback paramSendMsgCallback);

  public abstract void unRegisterMessageListener(MessageType paramMessageType, IWSMessageListener paramIWSMessageListener);

  public abstract void unRegisterReceiveMsgInterceptor(ReceiveMsgInterceptor paramReceiveMsgInterceptor);

  public static class WSMsg
    implements Parcelable
  {
    /**
     * Parcelable requires this static creator to rebuild WSMsg objects and arrays from a Parcel;
     * it routes to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<WSMsg> CREATOR = new Parcelable.Creator<WSMsg>() {
      public IWSMessageManager.WSMsg[] newArray(int paramInt) {
        return new IWSMessageManager.WSMsg[paramInt];
      }
      public IWSMessageManager.WSMsg createFromParcel(Parcel paramParcel) {
        return new IWSMessageManager.WSMsg(paramParcel);
      }
    };
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    Map<String, String> extraInfo;
    long logId;
    int method;
    byte[] payload;
    String payloadEncoding;
    String payloadType;
    long seqId;
    int service;
    /**
     * Cache filled by getPayloadInUTF8; null until the first call.
     */
    private String utf8;

    /**
     * Assigns the builder's payload array and extraInfo map without copying. Later changes made
     * through the same Builder, such as extraInfo("k", "v") after build(), are therefore visible
     * through getExtraInfo of the message already built.
     */
    private WSMsg(IWSMessageManager.WSMsg.Builder paramBuilder)
    {
      this.service = paramBuilder.service;
      this.method = paramBuilder.method;
      this.payload = paramBuilder.payload;
      this.payloadEncoding = paramBuilder.payloadEncoding;
      this.payloadType = paramBuilder.payloadType;
      this.logId = paramBuilder.logId;
      this.seqId = paramBuilder.seqId;
      this.extraInfo = paramBuilder.extraInfo;
    }

    /**
     * Reads in exactly the order writeToParcel writes: service, method, payload, encoding, type,
     * logId, seqId. Neither extraInfo nor the cached string is carried, so both start as null
     * here.
     */
    protected WSMsg(Parcel paramParcel)
    {
      this.service = paramParcel.readInt();
      this.method = paramParcel.readInt();
      this.payload = paramParcel.createByteArray();
      this.payloadEncoding = paramParcel.readString();
      this.payloadType = paramParcel.readString();
      this.logId = paramParcel.readLong();
      this.seqId = paramParcel.readLong();
    }

    /**
     * Zero means the parceled form holds no file descriptors.
     */
    public int describeContents()
    {
      return 0;
    }

    public Map<String, String> getExtraInfo() {
      return this.extraInfo;
    }

    public long getLogId() {
      return this.logId;
    }

    public int getMethod() {
      return this.method;
    }

    public byte[] getPayload() {
      return this.payload;
    }

    public String getPayloadEncoding() {
      return this.payloadEncoding;
    }

    // Decodes the payload once and caches the result.
    public String getPayloadInUTF8() {
      // The cache is not synchronized, so two threads making the first call at once may each
      // decode; both get equal strings. A null payload makes the String constructor throw
      // NullPointerException.
      String str = this.utf8;
      if (str == null) {
        str = new String(this.payload, UTF_8);
        this.utf8 = str;
      }
      return str;
    }

    public String getPayloadType() {
      return this.payloadType;
    }

    public long getSeqId() {
      return this.seqId;
    }
    public int getService() {
      return this.service;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later read shifts.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      paramParcel.writeInt(this.service);
      paramParcel.writeInt(this.method);
      paramParcel.writeByteArray(this.payload);
      paramParcel.writeString(this.payloadEncoding);
      paramParcel.writeString(this.payloadType);
      paramParcel.writeLong(this.logId);
      paramParcel.writeLong(this.seqId);
    }

    /**
     * A mutable builder with public fields. Unset numeric fields stay 0, and both encoding and
     * type default to "pb" unless overridden.
     */
    public static final class Builder
    {
      public long logId;
      public int method;
      public byte[] payload;
      public String payloadEncoding = "pb";

      public String payloadType = "pb";
      public long seqId;
      public int service;
      /**
       * Starts as an empty map, so a message built without extra info returns an empty map rather
       * than null.
       */
      public Map<String, String> extraInfo = new HashMap();

      public IWSMessageManager.WSMsg build() {
        return new IWSMessageManager.WSMsg(this);
      }

      public Builder logId(long paramLong) {
        this.logId = paramLong;
        return this;
      }

      public Builder method(int paramInt) {
        this.method = paramInt;
        return this;
      }

      public Builder payload(byte[] paramArrayOfByte) {
        this.payload = paramArrayOfByte;
        return this;
      }

      public Builder payloadEncoding(String paramString) {
        this.payloadEncoding = paramString;
        return this;
      }

      public Builder payloadType(String paramString) {
        this.payloadType = paramString;
        return this;
      }

      public Builder seqId(long paramLong) {
        this.seqId = paramLong;
        return this;
      }

      public Builder service(int paramInt) {
        this.service = paramInt;
        return this;
      }

      /**
       * Putting the same key twice keeps only the last value.
       */
      public Builder extraInfo(String paramString1, String paramString2) {
        this.extraInfo.put(paramString1, paramString2);
        return this;
      }

      /**
       * Merges into the existing entries instead of replacing them; HashMap.putAll throws
       * NullPointerException on a null map.
       */
      public Builder extraInfo(Map<String, String> paramMap) {
        this.extraInfo.putAll(paramMap);
        return this;
      }
    }
  }

  public static abstract interface SendMsgCallback
  {
    public abstract void onSendMsg(int paramInt, IWSMessageManager.WSMsg paramWSMsg);
  }

  /**
   * Implementations turn one incoming message into R; SingleMessageParser below treats the last
   * string as the JSON body and ignores the first.
   */
  public static abstract interface ResponseParser<R extends IWSMessage>
  {
    public abstract R parse(String paramString1, MessageType paramMessageType, String paramString2);
  }

  public static abstract interface ReceiveMsgInterceptor
  {
    /**
     * Takes each received WSMsg and answers with a boolean.
     */
    public abstract boolean intercept(IWSMessageManager.WSMsg paramWSMsg);
  }
}
