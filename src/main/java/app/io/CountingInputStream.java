package app.io;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {
    private long bytesRead;

    /**
     * Counts every read result, including the -1 end-of-stream marker, which addBytesRead skips.
     */
    protected void onRead(int read) {
        addBytesRead(read);
    }

    protected void addBytesRead(long bytes) {
        // -1 signals end of stream and is not counted
        if (bytes != -1) {
            this.bytesRead += bytes;
        }
    }
}
