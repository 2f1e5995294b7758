/*
 * Describes the payload of an HTTP request: subclasses report a media type and a length, and write
 * their bytes into an okio BufferedSink. The static create methods wrap a string, ByteString,
 * byte-array slice or file in anonymous subclasses that hold the argument and write it on each
 * writeTo call. The string form picks a charset, encodes the text and passes the bytes to the
 * whole-array form, which hands them to the slice form, where the range is checked.
 */
package okhttp3;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public abstract class RequestBody {
    @Nullable
    public abstract MediaType contentType();

    /**
     * -1 means the length is unknown; each factory body below overrides it with a known size.
     */
    public long contentLength() throws IOException {
        return -1L;
    }

    public abstract void writeTo(BufferedSink sink) throws IOException;

    /**
     * A media type without a charset gets "; charset=utf-8" appended. A null type stays null and
     * the text is encoded with Util.UTF_8.
     */
    public static RequestBody create(@Nullable MediaType contentType, String content) {
        Charset charset = Util.UTF_8;
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = Util.UTF_8;
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        // A media type that already names a charset keeps it, and the text is encoded with that
        // charset.
        return create(contentType, content.getBytes(charset));
    }

    public static RequestBody create(@Nullable final MediaType contentType, final ByteString byteString) {
        return new RequestBody() {
            @Override
            @Nullable
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() throws IOException {
                return byteString.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(byteString);
            }
        };
    }

    public static RequestBody create(@Nullable MediaType contentType, byte[] content) {
        return create(contentType, content, 0, content.length);
    }

    public static RequestBody create(@Nullable final MediaType contentType, final byte[] content, final int offset, final int byteCount) {
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        // The range is checked when the body is created, so a bad offset or count fails here
        // rather than on write.
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        // The array is held without copying, so changes to it before writeTo change what is sent.
        return new RequestBody() {
            @Override
            @Nullable
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Reports the slice length, not the length of the whole array.
                return byteCount;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content, offset, byteCount);
            }
        };
    }

    /**
     * The file's size is read on every contentLength call and its bytes on every writeTo, so both
     * reflect the file as it is at that moment.
     */
    public static RequestBody create(@Nullable final MediaType contentType, final File file) {
        if (file != null) {
            return new RequestBody() {
                @Override
                @Nullable
                public MediaType contentType() {
                    return contentType;
                }

                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    Source source = null;
                    try {
                        source = Okio.source(file);
                        sink.writeAll(source);
                    } finally {
                        // Runs even if opening or copying throws; source is still null when
                        // opening failed.
                        Util.closeQuietly(source);
                    }
                }
            };
        }
        // A null file fails when the body is created, not when it is written.
        throw new NullPointerException("file == null");
    }
}
