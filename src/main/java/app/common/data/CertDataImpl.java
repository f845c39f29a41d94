package app.common.data;

import java.util.Arrays;

public final class CertDataImpl extends CertData {
    public final byte[] certBytes;

    public CertDataImpl(byte[] bytes) {
        // The hash identity is computed from the first 25 bytes only.
        super(Arrays.copyOfRange(bytes, 0, 25));
        // The full array is stored as passed, and only the hash uses the prefix.
        this.certBytes = bytes;
    }
}
