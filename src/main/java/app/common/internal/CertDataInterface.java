package app.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.common.dynamic.ObjectWrapper;

/** ICertData: the certificate bytes in a wrapper, and their hash. */
public interface CertDataInterface extends IInterface {
    ObjectWrapper getWrappedCert() throws RemoteException;

    int getHash() throws RemoteException;
}
