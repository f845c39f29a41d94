/*
 * Client side of ICertData, using the same codes CertData dispatches. Transaction 1 returns the
 * certificate as an ObjectWrapper binder, and transaction 2 returns the int hash.
 */
package app.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.dynamic.ObjectWrapper;
import app.common.ipc.base.BinderProxy;

public final class CertDataProxy extends BinderProxy implements CertDataInterface {
    public CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final ObjectWrapper getWrappedCert() throws RemoteException {
        Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
        // The strong binder from the reply is turned back into an ObjectWrapper, local or proxied,
        // before the reply is recycled.
        ObjectWrapper wrapper = ObjectWrapper.ObjectWrapperStub.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final int getHash() throws RemoteException {
        Parcel reply = transactAndReadException(2, obtainAndWriteInterfaceToken());
        int hash = reply.readInt();
        reply.recycle();
        return hash;
    }
}
