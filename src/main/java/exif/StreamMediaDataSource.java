/*
 * Adapts a SeekableInput to MediaDataSource for random-access reads. position holds the offset
 * just after the last read, so reads that continue in sequence skip the seek; any failure sets
 * position to -1.
 */
package exif;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public long position;
    public final SeekableInput stream;

    public StreamMediaDataSource(SeekableInput seekableInput) {
        stream = seekableInput;
    }

    @Override
    public final void close() {
    }

    // Size is unknown
    @Override
    public final long getSize() {
        return -1;
    }

    @Override
    public final int readAt(long j, byte[] bArr, int i, int i2) {
        if (i2 == 0) {
            return 0;
        }
        if (j < 0) {
            return -1;
        }
        try {
            if (position != j) {
                long j2 = position;
                // A jump to or past the bytes still available is reported as end of data without
                // seeking; when position is -1 this test is bypassed and a seek is tried.
                if (j2 >= 0 && j >= j2 + ((long) stream.input.available())) {
                    return -1;
                }
                stream.seek(j);
                position = j;
            }
            if (i2 > stream.input.available()) {
                i2 = stream.input.available();
            }
            i2 = stream.read(bArr, i, i2);
            if (i2 >= 0) {
                position += (long) i2;
                return i2;
            }
        } catch (IOException unused) {
        }
        position = -1;
        return -1;
    }
}
