/*
 * Binder-backed certificate holder whose identity is the Arrays.hashCode of the 25 bytes given to
 * the constructor. It serves ICertData transactions: code 1 returns the certificate bytes wrapped
 * in an ObjectWrapper, and code 2 returns the hash. It compares itself to any CertDataInterface by
 * hash first and then by full bytes. That other object may be local or a CertDataProxy from
 * fromBinder, and equality makes the same calls either way.
 */
package app.common.data;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import app.common.dynamic.ObjectWrapper;
import app.common.dynamic.ObjectWrapperUtil;
import app.common.internal.CertDataInterface;
import app.common.internal.CertDataProxy;
import app.common.ipc.base.BinderStub;
import app.common.ipc.base.ParcelHelper;

import java.util.Arrays;

public abstract class CertData extends BinderStub implements CertDataInterface {
    /**
     * Arrays.hashCode of the 25 constructor bytes. It is both hashCode and the value sent back for
     * transaction code 2.
     */
    public final int hash;

    public CertData(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData");
        // Only exactly 25 bytes are accepted; any other length throws before the hash is set.
        if (!(bytes.length == 25)) {
            throw new IllegalArgumentException();
        }
        this.hash = Arrays.hashCode(bytes);
    }

    public static CertDataInterface fromBinder(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof CertDataInterface) {
            return (CertDataInterface) queryLocalInterface;
        }
        return new CertDataProxy(iBinder);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj != null) {
            if (obj instanceof CertDataInterface) {
                try {
                    CertDataInterface certDataInterface = (CertDataInterface) obj;
                    // The cheap hash check runs first, so a mismatch returns false without
                    // fetching the certificate bytes across the binder.
                    if (certDataInterface.getHash() != this.hash) {
                        return false;
                    }
                    ObjectWrapper wrappedCert = certDataInterface.getWrappedCert();
                    if (wrappedCert == null) {
                        return false;
                    }
                    // Full byte comparison against this object's certBytes, so two objects with
                    // equal hashes but different bytes are unequal.
                    return Arrays.equals(((CertDataImpl) this).certBytes, (byte[]) ObjectWrapperUtil.unwrap(wrappedCert));
                } catch (RemoteException e) {
                    // A binder failure while asking the other side is logged, and the method then
                    // falls through to false.
                    Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final ObjectWrapper getWrappedCert() {
        return new ObjectWrapperUtil<>(((CertDataImpl) this).certBytes);
    }

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            ObjectWrapper wrappedCert = getWrappedCert();
            reply.writeNoException();
            ParcelHelper.writeStrongBinder(reply, wrappedCert);
        } else if (code != 2) {
            return false;
        } else {
            int hashValue = getHash();
            reply.writeNoException();
            reply.writeInt(hashValue);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
