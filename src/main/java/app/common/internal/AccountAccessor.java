/*
 * Binder interface for fetching an Account across processes. The nested stub turns a raw IBinder
 * into an AccountAccessor: the local implementation when the binder is in this process, and an
 * AccountAccessorProxy otherwise. On the serving side it answers transaction code 2 by calling
 * getAccount and writing the result into the reply.
 */
package app.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import app.common.ipc.base.BinderStub;
import app.common.ipc.base.ParcelHelper;

public interface AccountAccessor extends IInterface {
    @RecentlyNonNull
    Account getAccount() throws RemoteException;

    public static abstract class AccountAccessorStub extends BinderStub implements AccountAccessor {
        @RecentlyNonNull
        public static AccountAccessor fromBinder(@RecentlyNonNull IBinder iBinder) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof AccountAccessor) {
                return (AccountAccessor) queryLocalInterface;
            }
            return new AccountAccessorProxy(iBinder);
        }

        protected AccountAccessorStub() {
            super("com.google.android.gms.common.internal.IAccountAccessor");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 2 is getAccount, as AccountAccessorProxy sends it.
            if (code != 2) {
                return false;
            }
            Account account = getAccount();
            // The no-exception marker must be written before the Account, because the proxy checks
            // for an exception before reading the Account.
            reply.writeNoException();
            ParcelHelper.writeParcelable(reply, account);
            return true;
        }
    }
}
