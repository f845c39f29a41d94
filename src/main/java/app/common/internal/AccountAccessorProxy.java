/*
 * Client side of IAccountAccessor. It sends transaction code 2 with the interface token and reads
 * an Account back from the reply.
 */
package app.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.ipc.base.BinderProxy;
import app.common.ipc.base.ParcelHelper;

public final class AccountAccessorProxy extends BinderProxy implements AccountAccessor {
    public AccountAccessorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel reply = transactAndReadException(2, obtainAndWriteInterfaceToken());
        Account account = ParcelHelper.createParcelable(reply, Account.CREATOR);
        // The reply Parcel is recycled only after the Account has been read out of it.
        reply.recycle();
        return account;
    }
}
