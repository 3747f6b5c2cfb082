/*
 * Reads binary data from a wrapped stream as a DataInput, decoding multi-byte integers in a
 * switchable byte order that starts big-endian, and counts the bytes consumed in position. Callers
 * set byteOrder before reading. readShort, readUnsignedShort, readInt and readLong assemble bytes
 * themselves to honor it, and readFloat and readDouble get it through readInt and readLong. Other
 * reads go straight to the DataInputStream, which is always big-endian. mark, reset and skipBytes
 * throw, so forward movement goes through skipFully.
 */
package exif;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class OrderedDataInput extends InputStream implements DataInput {
    public static final ByteOrder LITTLE_ENDIAN_ORDER = ByteOrder.LITTLE_ENDIAN;
    public static final ByteOrder BIG_ENDIAN_ORDER = ByteOrder.BIG_ENDIAN;
    /**
     * Public and mutable, and compared by identity with the two constants above on each multi-byte
     * read; if it is null, those reads throw IOException.
     */
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    public final DataInputStream input;
    /**
     * Scratch space for skipFully, created on first need and then reused.
     */
    public byte[] skipBuffer;
    /**
     * Bytes consumed so far; each read method adds its width before it reads.
     */
    public int position;

    public OrderedDataInput(InputStream inputStream) {
        this(inputStream, 0);
    }

    public OrderedDataInput(byte[] bArr) {
        this(new ByteArrayInputStream(bArr), 0);
    }

    public OrderedDataInput(InputStream inputStream, int i) {
        input = new DataInputStream(inputStream);
        input.mark(0);
        position = 0;
        byteOrder = ByteOrder.BIG_ENDIAN;
    }

    /**
     * Skips exactly i bytes or throws EOFException, and adds to position only once the whole count
     * is skipped. When skip makes no progress, it reads instead into the scratch buffer, at most
     * 8192 bytes per read, so 10000 bytes on a stream that never skips take at least two reads.
     */
    public final void skipFully(int i) throws IOException {
        int i2 = 0;
        while (i2 < i) {
            int i3 = i - i2;
            int skip = (int) input.skip((long) i3);
            if (skip <= 0) {
                // Streams that cannot skip are drained through a scratch buffer
                if (skipBuffer == null) {
                    skipBuffer = new byte[8192];
                }
                skip = input.read(skipBuffer, 0, Math.min(8192, i3));
                if (skip == -1) {
                    throw new EOFException("Reached EOF while skipping " + i + " bytes.");
                }
            }
            i2 += skip;
        }
        position += i2;
    }

    @Override
    public final int available() throws IOException {
        return input.available();
    }

    @Override
    public final void mark(int i) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public final int read() throws IOException {
        position++;
        return input.read();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        i2 = input.read(bArr, i, i2);
        position += i2;
        return i2;
    }

    @Override
    public final boolean readBoolean() throws IOException {
        position++;
        return input.readBoolean();
    }

    /**
     * Unlike read(), this reports end of stream with EOFException instead of returning -1.
     */
    @Override
    public final byte readByte() throws IOException {
        position++;
        int read = input.read();
        if (read >= 0) {
            return (byte) read;
        }
        throw new EOFException();
    }

    @Override
    public final char readChar() throws IOException {
        position += 2;
        return input.readChar();
    }

    @Override
    public final double readDouble() throws IOException {
        // Built on readLong, so doubles follow byteOrder and add 8 to position.
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public final float readFloat() throws IOException {
        // Built on readInt, so floats follow byteOrder and add 4 to position.
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public final void readFully(byte[] bArr) throws IOException {
        position += bArr.length;
        input.readFully(bArr);
    }

    @Override
    public final void readFully(byte[] bArr, int i, int i2) throws IOException {
        position += i2;
        input.readFully(bArr, i, i2);
    }

    @Override
    public final int readInt() throws IOException {
        position += 4;
        InputStream inputStream = input;
        int read = inputStream.read();
        int read2 = inputStream.read();
        int read3 = inputStream.read();
        int read4 = inputStream.read();
        // Any read that returns -1 makes the OR negative, so one test catches end of stream for
        // all four bytes. Example: bytes 01 02 03 04 give 0x04030201 little-endian and 0x01020304
        // big-endian.
        if ((read | read2 | read3 | read4) >= 0) {
            if (byteOrder == LITTLE_ENDIAN_ORDER) {
                return (((read4 << 24) + (read3 << 16)) + (read2 << 8)) + read;
            }
            if (byteOrder == BIG_ENDIAN_ORDER) {
                return (((read << 24) + (read2 << 16)) + (read3 << 8)) + read4;
            }
            throw new IOException("Invalid byte order: " + byteOrder);
        }
        throw new EOFException();
    }

    /**
     * Logs and returns null without consuming input.
     */
    @Override
    public final String readLine() {
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    @Override
    public final long readLong() throws IOException {
        position += 8;
        InputStream inputStream = input;
        int read = inputStream.read();
        int read2 = inputStream.read();
        int read3 = inputStream.read();
        int read4 = inputStream.read();
        int read5 = inputStream.read();
        int read6 = inputStream.read();
        int read7 = inputStream.read();
        int read8 = inputStream.read();
        // Each byte is widened to long before shifting, because an int shift distance wraps modulo
        // 32 and would corrupt the upper bytes.
        if ((read | read2 | read3 | read4 | read5 | read6 | read7 | read8) >= 0) {
            long j;
            if (byteOrder == LITTLE_ENDIAN_ORDER) {
                j = (((((((((((long) read8) << 56) + (((long) read7) << 48)) + (((long) read6) << 40)) + (((long) read5) << 32)) + (((long) read4) << 24)) + (((long) read3) << 16)) + (((long) read2) << 8)) + ((long) read)));
            } else if (byteOrder == BIG_ENDIAN_ORDER) {
                j = (((((long) read) << 56) + (((long) read2) << 48)) + (((long) read3) << 40)) + (((long) read4) << 32);
                j = (((j + (((long) read5) << 24)) + (((long) read6) << 16)) + (((long) read7) << 8)) + ((long) read8);
            } else {
                throw new IOException("Invalid byte order: " + byteOrder);
            }
            return j;
        }
        throw new EOFException();
    }

    @Override
    public final short readShort() throws IOException {
        position += 2;
        InputStream inputStream = input;
        int read = inputStream.read();
        int read2 = inputStream.read();
        // The short cast keeps the sign, e.g. bytes FF FE big-endian give -2.
        if ((read | read2) >= 0) {
            if (byteOrder == LITTLE_ENDIAN_ORDER) {
                return (short) ((read2 << 8) + read);
            }
            if (byteOrder == BIG_ENDIAN_ORDER) {
                return (short) ((read << 8) + read2);
            }
            throw new IOException("Invalid byte order: " + byteOrder);
        }
        throw new EOFException();
    }

    @Override
    public final String readUTF() throws IOException {
        position += 2;
        return input.readUTF();
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        position++;
        return input.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        position += 2;
        InputStream inputStream = input;
        int read = inputStream.read();
        int read2 = inputStream.read();
        // With no cast the result stays in 0..65535, e.g. bytes FF FE big-endian give 65534.
        if ((read | read2) >= 0) {
            if (byteOrder == LITTLE_ENDIAN_ORDER) {
                return (read2 << 8) + read;
            }
            if (byteOrder == BIG_ENDIAN_ORDER) {
                return (read << 8) + read2;
            }
            throw new IOException("Invalid byte order: " + byteOrder);
        }
        throw new EOFException();
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override
    public final int skipBytes(int i) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }
}
