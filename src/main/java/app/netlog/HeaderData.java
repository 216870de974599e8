/*
 * Holds one immutable name and value pair as an encodable message, where either part may be null
 * and is then left out of encoding and printing. The nested adapter writes name under tag 1 and
 * value under tag 2, then the bytes from a(), and its size method adds up the same parts in the
 * same order. The Builder collects both strings through chained setters, and b() constructs the
 * message with super.a().
 */
package app.netlog;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import yf.f_2;

public final class HeaderData extends Message {
    public static final ProtoAdapter ADAPTER = new HeaderDataAdapter();
    public final String name;
    public final String value;

    public HeaderData(String name, String value, f_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeaderData)) {
            return false;
        }
        HeaderData headerData = (HeaderData) obj;
        // Equal only when a() matches and both name and value compare equal through O5.b_2.b; the
        // first mismatch short-circuits to false.
        return !a().equals(headerData.a()) || !O5.b_2.b(this.name, headerData.name) || !O5.b_2.b(this.value, headerData.value) ? false : true;
    }

    @Override
    public final int hashCode() {
        // The computed hash is cached in the message's hash field.
        int i = this.d;
        // Zero means not yet computed, and a null part adds 0. For example, with a().hashCode() =
        // 1, name hash 2 and value hash 3, the steps are 1 * 37 = 37, then (37 + 2) * 37 = 1443,
        // then 1443 + 3 = 1446.
        if (i == 0) {
            int hash = a().hashCode() * 37;
            String name = this.name;
            int nextHash = (hash + (name != null ? name.hashCode() : 0)) * 37;
            String value = this.value;
            i = nextHash + (value != null ? value.hashCode() : 0);
            this.d = i;
        }
        return i;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.name != null) {
            stringBuilder.append(", name=");
            stringBuilder.append(this.name);
        }
        if (this.value != null) {
            stringBuilder.append(", value=");
            stringBuilder.append(this.value);
        }
        // Each present field was appended with a leading comma and space, so replacing the first
        // two characters with the prefix gives, for example, HeaderData{name=Host, value=x}; with
        // both fields null the builder is empty and the result is HeaderData{}.
        return stringBuilder.replace(0, 2, "HeaderData{").append('}').toString();
    }

    private static final class HeaderDataAdapter extends ProtoAdapter {
        HeaderDataAdapter() {
            // Length-delimited, so a nested HeaderData is written behind its byte size, which
            // comes from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, HeaderData.class);
        }

        @Override
        public final void encode(ProtoWriter writer, Object obj) {
            // Only casts and delegates; an argument that is not a HeaderData fails with
            // ClassCastException.
            encodeFields(writer, (HeaderData) obj);
        }

        @Override
        public final int encodedSize(Object obj) {
            return computeEncodedSize((HeaderData) obj);
        }

        public void encodeFields(ProtoWriter writer, HeaderData headerData) {
            String str = headerData.name;
            if (str != null) {
                ProtoAdapter.q.encodeWithTag(writer, 1, str);
            }
            str = headerData.value;
            if (str != null) {
                ProtoAdapter.q.encodeWithTag(writer, 2, str);
            }
            writer.writeBytes(headerData.a());
        }

        /**
         * Must total exactly the bytes encodeFields writes, field for field, or a length prefix
         * taken from it will not match the encoded body.
         */
        public int computeEncodedSize(HeaderData headerData) {
            String name = headerData.name;
            int size = name != null ? ProtoAdapter.q.encodedSizeWithTag(1, name) : 0;
            String value = headerData.value;
            return size + (value != null ? ProtoAdapter.q.encodedSizeWithTag(2, value) : 0) + headerData.a().size();
        }
    }

    public static final class Builder extends Message.Builder {
        public String name;
        public String value;

        /**
         * Builds from the current name and value, either of which may still be null.
         */
        public final HeaderData b() {
            return new HeaderData(this.name, this.value, super.a());
        }

        public final Builder setName(String name) {
            this.name = name;
            return this;
        }

        public final Builder setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
