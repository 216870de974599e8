/*
 * Holds one request and its response as an immutable encodable message of sixteen optional fields
 * plus the bytes from a(), with the header lists made of HeaderData. Scalar fields may be null;
 * they are then skipped when encoding and printing and count as 0 in the hash, while the two
 * header lists are used without null checks. LogDataAdapter writes the fields under tags 1 to 16
 * and then a(), and its size method repeats the same steps so that the two must agree. The Builder
 * gathers values through chained setters, and b() passes them to the constructor in tag order
 * together with super.a().
 */
package app.netlog;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import java.util.List;

import yf.f_2;

public final class LogData extends Message {
    public static final ProtoAdapter ADAPTER = new LogDataAdapter();
    /**
     * The defaults below are aliases: DEFAULT_CONTENT_LENGTH, DEFAULT_RESPONSE_DURATION and
     * DEFAULT_RESPONSE_BODY_SIZE all end up as this one Long 0 object, and
     * DEFAULT_RESPONSE_BODY_STATE as PLAIN_BODY.
     */
    public static final Long ZERO_LONG = Long.valueOf(0);
    public static final BodyState DEFAULT_BODY_STATE = BodyState.PLAIN_BODY;
    public static final Boolean DEFAULT_FAILED = Boolean.FALSE;
    public static final Integer ZERO_INT = Integer.valueOf(0);
    /**
     * Each of these is initialised from the constant declared before it, so they must stay below
     * what they read or the class will not compile.
     */
    public static final Long DEFAULT_CONTENT_LENGTH = ZERO_LONG;
    public static final Long DEFAULT_RESPONSE_DURATION = DEFAULT_CONTENT_LENGTH;
    public static final BodyState DEFAULT_RESPONSE_BODY_STATE = DEFAULT_BODY_STATE;
    public static final Long DEFAULT_RESPONSE_BODY_SIZE = DEFAULT_RESPONSE_DURATION;
    /**
     * Fields are declared in a different order from their tags. The tag order, from requestMethod
     * at 1 to responseUrl at 16, is the order the constructor, equals, hashCode, toString and the
     * adapter all follow.
     */
    public final String protocol;
    public final String requestContentType;
    public final Long requestContentLength;
    /**
     * Unlike the other fields, the header lists are dereferenced without null checks in equals,
     * hashCode and toString.
     */
    public final List<HeaderData> requestHeaders;
    public final BodyState requestBodyState;
    public final Boolean requestFailed;
    public final String requestUrl;
    public final Long responseBodySize;
    public final BodyState responseBodyState;
    public final Integer responseCode;
    public final Long responseContentLength;
    public final Long responseDurationMs;
    public final String responseMessage;
    public final List<HeaderData> responseHeaders;
    public final String responseUrl;
    public final String requestMethod;

    /**
     * Parameters run in tag order, not in field declaration order, so swapping two parameters of
     * the same type, such as two of the four Long values, still compiles but stores values in the
     * wrong fields.
     */
    public LogData(String requestMethod, String requestUrl, String protocol, String requestContentType, Long requestContentLength, List<HeaderData> requestHeaders, BodyState requestBodyState, Boolean requestFailed, Integer responseCode, String responseMessage, Long responseDurationMs, Long responseContentLength, List<HeaderData> responseHeaders, BodyState responseBodyState, Long responseBodySize, String responseUrl, f_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.requestMethod = requestMethod;
        this.requestUrl = requestUrl;
        this.protocol = protocol;
        this.requestContentType = requestContentType;
        this.requestContentLength = requestContentLength;
        // Both header lists are passed through O5.b_2.c, together with their proto field name,
        // before being stored.
        this.requestHeaders = O5.b_2.c("request_headers", (List) requestHeaders);
        this.requestBodyState = requestBodyState;
        this.requestFailed = requestFailed;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseDurationMs = responseDurationMs;
        this.responseContentLength = responseContentLength;
        this.responseHeaders = O5.b_2.c("response_headers", (List) responseHeaders);
        this.responseBodyState = responseBodyState;
        this.responseBodySize = responseBodySize;
        this.responseUrl = responseUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogData)) {
            return false;
        }
        LogData logData = (LogData) obj;
        // Compares a() first and then every field in tag order. The header lists use List.equals,
        // which compares elements position by position, so the same headers in another order make
        // two messages unequal.
        return !a().equals(logData.a()) || !O5.b_2.b(this.requestMethod, logData.requestMethod) || !O5.b_2.b(this.requestUrl, logData.requestUrl) || !O5.b_2.b(this.protocol, logData.protocol) || !O5.b_2.b(this.requestContentType, logData.requestContentType) || !O5.b_2.b(this.requestContentLength, logData.requestContentLength) || !this.requestHeaders.equals(logData.requestHeaders) || !O5.b_2.b(this.requestBodyState, logData.requestBodyState) || !O5.b_2.b(this.requestFailed, logData.requestFailed) || !O5.b_2.b(this.responseCode, logData.responseCode) || !O5.b_2.b(this.responseMessage, logData.responseMessage) || !O5.b_2.b(this.responseDurationMs, logData.responseDurationMs) || !O5.b_2.b(this.responseContentLength, logData.responseContentLength) || !this.responseHeaders.equals(logData.responseHeaders) || !O5.b_2.b(this.responseBodyState, logData.responseBodyState) || !O5.b_2.b(this.responseBodySize, logData.responseBodySize) || !O5.b_2.b(this.responseUrl, logData.responseUrl) ? false : true;
    }

    @Override
    public final int hashCode() {
        // The computed hash is cached in the message's hash field.
        int i = this.d;
        // A cached zero is treated as absent, so a message whose hash really is 0 recomputes it on
        // each call.
        if (i != 0) {
            return i;
        }
        int result;
        // Folds a() and the sixteen fields in tag order as hash = hash * 37 + part, with a null
        // part counting as 0. For example, if a().hashCode() were 1 and requestMethod had hash 5,
        // the running value after requestMethod would be 1 * 37 + 5 = 42 before the next multiply.
        int hash = a().hashCode() * 37;
        String str = this.requestMethod;
        int nextHash = (hash + (str != null ? str.hashCode() : 0)) * 37;
        str = this.requestUrl;
        hash = (nextHash + (str != null ? str.hashCode() : 0)) * 37;
        str = this.protocol;
        nextHash = (hash + (str != null ? str.hashCode() : 0)) * 37;
        str = this.requestContentType;
        hash = (nextHash + (str != null ? str.hashCode() : 0)) * 37;
        Long l = this.requestContentLength;
        // The list hash is added straight after the multiply and is multiplied again on the next
        // line, keeping the same step as the other fields.
        nextHash = ((hash + (l != null ? l.hashCode() : 0)) * 37) + this.requestHeaders.hashCode();
        hash = ((nextHash * 37) + (this.requestBodyState != null ? this.requestBodyState.hashCode() : 0)) * 37;
        Boolean bool = this.requestFailed;
        nextHash = (hash + (bool != null ? bool.hashCode() : 0)) * 37;
        Integer num = this.responseCode;
        hash = (nextHash + (num != null ? num.hashCode() : 0)) * 37;
        str = this.responseMessage;
        nextHash = (hash + (str != null ? str.hashCode() : 0)) * 37;
        l = this.responseDurationMs;
        hash = (nextHash + (l != null ? l.hashCode() : 0)) * 37;
        l = this.responseContentLength;
        nextHash = ((hash + (l != null ? l.hashCode() : 0)) * 37) + this.responseHeaders.hashCode();
        // Same pattern on the response side: responseHeaders joins on the line above and
        // responseBodyState follows here.
        hash = ((nextHash * 37) + (this.responseBodyState != null ? this.responseBodyState.hashCode() : 0)) * 37;
        l = this.responseBodySize;
        result = (hash + (l != null ? l.hashCode() : 0)) * 37;
        str = this.responseUrl;
        result += str != null ? str.hashCode() : 0;
        this.d = result;
        return result;
    }

    @Override
    public final String toString() {
        // Only non-null fields and non-empty header lists are printed, keyed by their snake_case
        // field names in tag order.
        StringBuilder stringBuilder = new StringBuilder();
        if (this.requestMethod != null) {
            stringBuilder.append(", request_method=");
            stringBuilder.append(this.requestMethod);
        }
        if (this.requestUrl != null) {
            stringBuilder.append(", request_url=");
            stringBuilder.append(this.requestUrl);
        }
        if (this.protocol != null) {
            stringBuilder.append(", protocol=");
            stringBuilder.append(this.protocol);
        }
        if (this.requestContentType != null) {
            stringBuilder.append(", request_content_type=");
            stringBuilder.append(this.requestContentType);
        }
        if (this.requestContentLength != null) {
            stringBuilder.append(", request_content_length=");
            stringBuilder.append(this.requestContentLength);
        }
        // An empty header list is left out, the same way a null scalar field is.
        if (!this.requestHeaders.isEmpty()) {
            stringBuilder.append(", request_headers=");
            stringBuilder.append(this.requestHeaders);
        }
        if (this.requestBodyState != null) {
            stringBuilder.append(", request_body_state=");
            stringBuilder.append(this.requestBodyState);
        }
        if (this.requestFailed != null) {
            stringBuilder.append(", request_failed=");
            stringBuilder.append(this.requestFailed);
        }
        if (this.responseCode != null) {
            stringBuilder.append(", response_code=");
            stringBuilder.append(this.responseCode);
        }
        if (this.responseMessage != null) {
            stringBuilder.append(", response_message=");
            stringBuilder.append(this.responseMessage);
        }
        if (this.responseDurationMs != null) {
            stringBuilder.append(", response_duration_ms=");
            stringBuilder.append(this.responseDurationMs);
        }
        if (this.responseContentLength != null) {
            stringBuilder.append(", response_content_length=");
            stringBuilder.append(this.responseContentLength);
        }
        if (!this.responseHeaders.isEmpty()) {
            stringBuilder.append(", response_headers=");
            stringBuilder.append(this.responseHeaders);
        }
        if (this.responseBodyState != null) {
            stringBuilder.append(", response_body_state=");
            stringBuilder.append(this.responseBodyState);
        }
        if (this.responseBodySize != null) {
            stringBuilder.append(", response_body_size=");
            stringBuilder.append(this.responseBodySize);
        }
        if (this.responseUrl != null) {
            stringBuilder.append(", response_url=");
            stringBuilder.append(this.responseUrl);
        }
        // Drops the leading comma and space of the first entry. With only requestMethod GET and
        // responseCode 200 set and both lists empty, the result is LogData{request_method=GET,
        // response_code=200}; with nothing set it is LogData{}.
        return stringBuilder.replace(0, 2, "LogData{").append('}').toString();
    }

    private static final class LogDataAdapter extends ProtoAdapter {
        LogDataAdapter() {
            // Length-delimited like HeaderData, so a nested LogData is prefixed with its
            // encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, LogData.class);
        }

        @Override
        public final void encode(ProtoWriter writer, Object obj) {
            // Only casts and delegates; an argument that is not a LogData fails with
            // ClassCastException.
            encodeFields(writer, (LogData) obj);
        }

        @Override
        public final int encodedSize(Object obj) {
            return computeEncodedSize((LogData) obj);
        }

        /**
         * Writes tags 1 to 16 in order, followed by a(). A field changed or added here needs the
         * same tag and adapter in computeEncodedSize.
         */
        public void encodeFields(ProtoWriter writer, LogData logData) {
            String str = logData.requestMethod;
            if (str != null) {
                ProtoAdapter.q.encodeWithTag(writer, 1, str);
            }
            str = logData.requestUrl;
            if (str != null) {
                ProtoAdapter.q.encodeWithTag(writer, 2, str);
            }
            str = logData.protocol;
            if (str != null) {
                ProtoAdapter.q.encodeWithTag(writer, 3, str);
            }
            str = logData.requestContentType;
            if (str != null) {
                ProtoAdapter.q.encodeWithTag(writer, 4, str);
            }
            Long l = logData.requestContentLength;
            if (l != null) {
                ProtoAdapter.j.encodeWithTag(writer, 5, l);
            }
            // The header list is handed to the adapter from HeaderData.ADAPTER.a() with no null
            // check, unlike the scalar fields, so an empty list is passed as well.
            HeaderData.ADAPTER.a().encodeWithTag(writer, 6, logData.requestHeaders);
            BodyState bodyState = logData.requestBodyState;
            if (bodyState != null) {
                BodyState.ADAPTER.encodeWithTag(writer, 7, bodyState);
            }
            Boolean bool = logData.requestFailed;
            if (bool != null) {
                ProtoAdapter.d.encodeWithTag(writer, 8, bool);
            }
            Integer num = logData.responseCode;
            if (num != null) {
                ProtoAdapter.e.encodeWithTag(writer, 9, num);
            }
            str = logData.responseMessage;
            if (str != null) {
                ProtoAdapter.q.encodeWithTag(writer, 10, str);
            }
            l = logData.responseDurationMs;
            if (l != null) {
                ProtoAdapter.j.encodeWithTag(writer, 11, l);
            }
            l = logData.responseContentLength;
            if (l != null) {
                ProtoAdapter.j.encodeWithTag(writer, 12, l);
            }
            // Response headers go through the same adapter under tag 13.
            HeaderData.ADAPTER.a().encodeWithTag(writer, 13, logData.responseHeaders);
            bodyState = logData.responseBodyState;
            if (bodyState != null) {
                BodyState.ADAPTER.encodeWithTag(writer, 14, bodyState);
            }
            l = logData.responseBodySize;
            if (l != null) {
                ProtoAdapter.j.encodeWithTag(writer, 15, l);
            }
            str = logData.responseUrl;
            if (str != null) {
                ProtoAdapter.q.encodeWithTag(writer, 16, str);
            }
            // The bytes from a() go last, after every known tag.
            writer.writeBytes(logData.a());
        }

        /**
         * Adds the size of each non-null field with its tag, both header lists without a null
         * check, and a().size(), in the same order as encodeFields.
         */
        public int computeEncodedSize(LogData logData) {
            String str = logData.requestMethod;
            int size = str != null ? ProtoAdapter.q.encodedSizeWithTag(1, str) : 0;
            str = logData.requestUrl;
            size += str != null ? ProtoAdapter.q.encodedSizeWithTag(2, str) : 0;
            str = logData.protocol;
            size += str != null ? ProtoAdapter.q.encodedSizeWithTag(3, str) : 0;
            str = logData.requestContentType;
            size += str != null ? ProtoAdapter.q.encodedSizeWithTag(4, str) : 0;
            Long l = logData.requestContentLength;
            // The size for tag 6 is added whether or not requestHeaders has entries, matching the
            // unconditional write in encodeFields.
            int total = size + (l != null ? ProtoAdapter.j.encodedSizeWithTag(5, l) : 0) + HeaderData.ADAPTER.a().encodedSizeWithTag(6, logData.requestHeaders);
            BodyState bodyState = logData.requestBodyState;
            total += bodyState != null ? BodyState.ADAPTER.encodedSizeWithTag(7, bodyState) : 0;
            Boolean bool = logData.requestFailed;
            total += bool != null ? ProtoAdapter.d.encodedSizeWithTag(8, bool) : 0;
            Integer num = logData.responseCode;
            total += num != null ? ProtoAdapter.e.encodedSizeWithTag(9, num) : 0;
            str = logData.responseMessage;
            total += str != null ? ProtoAdapter.q.encodedSizeWithTag(10, str) : 0;
            l = logData.responseDurationMs;
            total += l != null ? ProtoAdapter.j.encodedSizeWithTag(11, l) : 0;
            l = logData.responseContentLength;
            // Tags 12 to 15 are summed in one expression; each term's tag must stay equal to the
            // tag used when writing that field.
            total = ((total + (l != null ? ProtoAdapter.j.encodedSizeWithTag(12, l) : 0)) + HeaderData.ADAPTER.a().encodedSizeWithTag(13, logData.responseHeaders)) + ((logData.responseBodyState != null ? BodyState.ADAPTER.encodedSizeWithTag(14, logData.responseBodyState) : 0) + (logData.responseBodySize != null ? ProtoAdapter.j.encodedSizeWithTag(15, logData.responseBodySize) : 0));
            str = logData.responseUrl;
            // The last term adds a().size(), so the total also covers the bytes encodeFields
            // writes at the end.
            return total + ((str != null ? ProtoAdapter.q.encodedSizeWithTag(16, str) : 0) + logData.a().size());
        }
    }

    public static final class Builder extends Message.Builder {
        public String protocol;
        public String requestContentType;
        public Long requestContentLength;
        /**
         * Both header lists start from O5.b_2.d() rather than null. Every other builder field
         * starts as null and, if never set, reaches b() as null and is skipped when encoded.
         */
        public List<HeaderData> requestHeaders = O5.b_2.d();
        public BodyState requestBodyState;
        public Boolean requestFailed;
        public String requestMethod;
        public String requestUrl;
        public Long responseBodySize;
        public BodyState responseBodyState;
        public Integer responseCode;
        public Long responseContentLength;
        public Long responseDurationMs;
        public String responseMessage;
        public List<HeaderData> responseHeaders = O5.b_2.d();
        public String responseUrl;

        /**
         * Each call reads the current builder fields in tag order and passes super.a() as the last
         * argument, so later setter calls do not affect a LogData that was already built.
         */
        public final LogData b() {
            return new LogData(this.requestMethod, this.requestUrl, this.protocol, this.requestContentType, this.requestContentLength, this.requestHeaders, this.requestBodyState, this.requestFailed, this.responseCode, this.responseMessage, this.responseDurationMs, this.responseContentLength, this.responseHeaders, this.responseBodyState, this.responseBodySize, this.responseUrl, super.a());
        }

        /**
         * Every setter stores the value as given, null included, and returns this for chaining.
         */
        public final Builder setProtocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public final Builder setRequestBodyState(BodyState bodyState) {
            this.requestBodyState = bodyState;
            return this;
        }

        public final Builder setRequestContentLength(Long l) {
            this.requestContentLength = l;
            return this;
        }

        public final Builder setRequestContentType(String contentType) {
            this.requestContentType = contentType;
            return this;
        }

        public final Builder setRequestFailed(Boolean bool) {
            this.requestFailed = bool;
            return this;
        }

        /**
         * The list goes to O5.b_2.a before it replaces the current one. The builder stores the
         * list it was given; no copy is made here.
         */
        public final Builder setRequestHeaders(List<HeaderData> list) {
            O5.b_2.a(list);
            this.requestHeaders = list;
            return this;
        }

        public final Builder setRequestMethod(String method) {
            this.requestMethod = method;
            return this;
        }

        public final Builder setRequestUrl(String url) {
            this.requestUrl = url;
            return this;
        }

        public final Builder setResponseBodySize(Long l) {
            this.responseBodySize = l;
            return this;
        }

        public final Builder setResponseBodyState(BodyState bodyState) {
            this.responseBodyState = bodyState;
            return this;
        }

        /**
         * Stored as an Integer and encoded under tag 9 through ProtoAdapter.e.
         */
        public final Builder setResponseCode(Integer num) {
            this.responseCode = num;
            return this;
        }

        public final Builder setResponseContentLength(Long l) {
            this.responseContentLength = l;
            return this;
        }

        public final Builder setResponseDurationMs(Long l) {
            this.responseDurationMs = l;
            return this;
        }

        /**
         * Same handling as setRequestHeaders, for the response list under tag 13.
         */
        public final Builder setResponseHeaders(List<HeaderData> list) {
            O5.b_2.a(list);
            this.responseHeaders = list;
            return this;
        }

        public final Builder setResponseMessage(String message) {
            this.responseMessage = message;
            return this;
        }

        public final Builder setResponseUrl(String url) {
            this.responseUrl = url;
            return this;
        }
    }
}
