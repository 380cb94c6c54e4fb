/*
 * A Wire protobuf message holding three optional strings: deviceId (tag 1), appId (tag 2) and
 * coldStartInfo (tag 3). The nested adapter turns instances into bytes and back. Decoding fills a
 * builder, whose build() creates the immutable message. Tags the class does not know are kept as
 * unknown fields, so a decode followed by an encode writes them out again.
 */
package com.ss.android.ugc.live.deeplink.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ColdStartInfo extends Message<ColdStartInfo, ColdStartInfo.ColdStartInfoBuilder> {
    /**
     * The constructor hands this adapter to Message, so every instance shares one encoder and
     * decoder.
     */
    public static final ProtoAdapter<ColdStartInfo> ADAPTER = new ColdStartInfoAdapter();
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared out of tag order, but the wire order comes only from the tag values,
     * which encode and decode use as 1, 2, 3.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String appId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String coldStartInfo;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String deviceId;

    /**
     * Convenience form that attaches no unknown fields.
     */
    public ColdStartInfo(String deviceId, String appId, String coldStartInfo) {
        this(deviceId, appId, coldStartInfo, ByteString.EMPTY);
    }

    public ColdStartInfo(String deviceId, String appId, String coldStartInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.deviceId = deviceId;
        this.appId = appId;
        this.coldStartInfo = coldStartInfo;
    }

    @Override
    public ColdStartInfoBuilder newBuilder() {
        ColdStartInfoBuilder builder = new ColdStartInfoBuilder();
        builder.deviceId = this.deviceId;
        builder.appId = this.appId;
        builder.coldStartInfo = this.coldStartInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ColdStartInfo)) {
            return false;
        }
        ColdStartInfo o = (ColdStartInfo) other;
        // Unknown fields take part in equality, so two messages with equal strings but different
        // unknown bytes are unequal; Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.deviceId, o.deviceId) && Internal.equals(this.appId, o.appId) && Internal.equals(this.coldStartInfo, o.coldStartInfo)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i2;
        int hashCode = unknownFields().hashCode() * 37;
        if (this.deviceId != null) {
            i2 = this.deviceId.hashCode();
        } else {
            i2 = 0;
        }
        hashCode = (hashCode + i2) * 37;
        if (this.appId != null) {
            i2 = this.appId.hashCode();
        } else {
            i2 = 0;
        }
        i2 = (hashCode + i2) * 37;
        if (this.coldStartInfo != null) {
            i = this.coldStartInfo.hashCode();
        }
        result = i2 + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.deviceId != null) {
            builder.append(", deviceId=").append(this.deviceId);
        }
        if (this.appId != null) {
            builder.append(", appId=").append(this.appId);
        }
        if (this.coldStartInfo != null) {
            builder.append(", coldStartInfo=").append(this.coldStartInfo);
        }
        return builder.replace(0, 2, "ColdStartInfo{").append('}').toString();
    }

    private static final class ColdStartInfoAdapter extends ProtoAdapter<ColdStartInfo> {
        ColdStartInfoAdapter() {
            // LENGTH_DELIMITED is the encoding used when this message is embedded as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, ColdStartInfo.class);
        }

        @Override
        public int encodedSize(ColdStartInfo value) {
            int i = 0;
            int encodedSizeWithTag = (value.deviceId != null ? STRING.encodedSizeWithTag(1, value.deviceId) : 0) + (value.appId != null ? STRING.encodedSizeWithTag(2, value.appId) : 0);
            if (value.coldStartInfo != null) {
                i = STRING.encodedSizeWithTag(3, value.coldStartInfo);
            }
            return (i + encodedSizeWithTag) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ColdStartInfo value) throws IOException {
            if (value.deviceId != null) {
                STRING.encodeWithTag(writer, 1, value.deviceId);
            }
            if (value.appId != null) {
                STRING.encodeWithTag(writer, 2, value.appId);
            }
            if (value.coldStartInfo != null) {
                STRING.encodeWithTag(writer, 3, value.coldStartInfo);
            }
            // Unknown fields are written verbatim after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ColdStartInfo decode(ProtoReader reader) throws IOException {
            ColdStartInfoBuilder builder = new ColdStartInfoBuilder();
            // The token from beginMessage marks this message's bounds, and nextTag returns -1 once
            // they are reached. A repeated tag overwrites the earlier value in the builder.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.deviceId(STRING.decode(reader));
                        break;
                    case 2:
                        builder.appId(STRING.decode(reader));
                        break;
                    case 3:
                        builder.coldStartInfo(STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its peeked wire
                        // encoding and stored, not dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public ColdStartInfo redact(ColdStartInfo value) {
            ColdStartInfoBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class ColdStartInfoBuilder extends com.squareup.wire.Message.Builder<ColdStartInfo, ColdStartInfoBuilder> {
        public String appId;
        public String coldStartInfo;
        public String deviceId;

        @Override
        public ColdStartInfo build() {
            // buildUnknownFields packs any fields added during decode into the new message.
            return new ColdStartInfo(this.deviceId, this.appId, this.coldStartInfo, super.buildUnknownFields());
        }

        public ColdStartInfoBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ColdStartInfoBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public ColdStartInfoBuilder coldStartInfo(String coldStartInfo) {
            this.coldStartInfo = coldStartInfo;
            return this;
        }
    }
}
