/*
 * Client-side Binder proxy that marshals notify, cancel and cancelAll into Parcels and sends them
 * to remote as one-way transactions with codes 1, 2 and 3 respectively. remote must be set before
 * any call.
 */
package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotificationManagerProxy implements NotificationSideChannel {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void cancel(String str, int i, String str2) throws RemoteException {
        // Each call writes the interface token first and then its arguments in a fixed order,
        // which the receiving side must read back identically; the Parcel is recycled in finally
        // even when transact throws.
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            obtain.writeString(str);
            obtain.writeInt(i);
            obtain.writeString(str2);
            // Flag 1 is IBinder.FLAG_ONEWAY: transact returns without waiting for the remote side,
            // so no reply Parcel is passed.
            this.remote.transact(2, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void cancelAll(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            obtain.writeString(str);
            this.remote.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void notify(String str, int i, String str2, Notification notification) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            obtain.writeString(str);
            obtain.writeInt(i);
            obtain.writeString(str2);
            // The 1 or 0 marker tells the receiver whether a Notification follows, which lets null
            // be sent.
            if (notification != null) {
                obtain.writeInt(1);
                notification.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
