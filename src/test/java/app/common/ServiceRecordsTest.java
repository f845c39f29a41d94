/*
 * Builds parcels by hand in the field-tagged layout that the Status and GetServiceRequest creators
 * read, and checks that each value lands in its field. It then checks binder round trips for
 * CertData and AccountAccessor, and ToStringHelper's output. Each helper writes one header int per
 * field with the id in its low 16 bits. begin reserves a length int that end fills in once the
 * content is written.
 */
package app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Parcel;

import app.common.api.StatusCreator;
import app.common.data.CertData;
import app.common.data.CertDataImpl;
import app.common.internal.AccountAccessor;
import app.common.internal.AccountAccessorProxy;
import app.common.internal.CertDataInterface;
import app.common.internal.CertDataProxy;
import app.common.internal.GetServiceRequestCreator;
import app.common.internal.ToStringHelper;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GetServiceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceRecordsTest {

    /** A field header with the size in the next int; end() patches the size. */
    static int begin(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    static void end(Parcel p, int start) {
        int now = p.dataPosition();
        // start - 4 is the reserved length int. The length counts only the bytes after it, and the
        // position then returns to the end so writing continues there.
        p.setDataPosition(start - 4);
        p.writeInt(now - start);
        p.setDataPosition(now);
    }

    static void writeInt(Parcel p, int id, int value) {
        // Short form: the length 4 sits in the header's high 16 bits, so no length int follows.
        p.writeInt((4 << 16) | id);
        p.writeInt(value);
    }

    static void writeString(Parcel p, int id, String value) {
        int s = begin(p, id);
        p.writeString(value);
        end(p, s);
    }

    @Test
    public void statusReadsNestedConnectionResultAndSkipsUnknownField() {
        Parcel p = Parcel.obtain();
        // The outer object header. Its length covers every field below once end(p, object) fills
        // it in.
        int object = begin(p, 0x4F45);
        writeInt(p, 1, 8);
        writeString(p, 2, "resolve");
        // Field 77 is unknown to Status. The reader must skip it by its length, which the final
        // position check confirms.
        writeString(p, 77, "not a field of Status");
        // Field 4 holds a whole nested object, with its own header inside the field's length.
        int nested = begin(p, 4);
        int inner = begin(p, 0x4F45);
        writeInt(p, 1, 1);
        writeInt(p, 2, 17);
        writeString(p, 4, "sign in");
        end(p, inner);
        end(p, nested);
        // versionCode is field 1000, written last, after the nested object.
        writeInt(p, 1000, 3);
        end(p, object);
        p.setDataPosition(0);

        Status status = (Status) new StatusCreator().createFromParcel(p);
        // Reading must consume exactly the bytes written, so no length was misread.
        assertEquals(p.dataSize(), p.dataPosition());
        assertEquals(3, status.versionCode);
        assertEquals(8, status.statusCode);
        assertEquals("resolve", status.statusMessage);
        // No field 3 was written, so pendingIntent stays null.
        assertNull(status.pendingIntent);
        assertEquals(17, status.connectionResult.statusCode);
        assertEquals("sign in", status.connectionResult.message);
        p.recycle();
    }

    @Test
    public void getServiceRequestReadsScopesFeaturesAndAccount() {
        Parcel p = Parcel.obtain();
        int object = begin(p, 0x4F45);
        writeInt(p, 2, 5);
        writeString(p, 4, "com.example");
        // Field 6 is a typed array: the count 1, then a 1 marking a non-null element, then the
        // element as a tagged object.
        int scopes = begin(p, 6);
        p.writeInt(1);
        p.writeInt(1);
        int scope = begin(p, 0x4F45);
        writeInt(p, 1, 1);
        writeString(p, 2, "profile");
        end(p, scope);
        end(p, scopes);
        // Field 8 holds the Account, written by its own writeToParcel inside the field's length.
        int account = begin(p, 8);
        new Account("me", "com.example").writeToParcel(p, 0);
        end(p, account);
        // Field 11 comes back as apiFeatures. No default features are written, so defaultFeatures
        // stays null.
        int features = begin(p, 11);
        p.writeTypedArray(new Feature[]{new Feature("maps", 2L)}, 0);
        end(p, features);
        // Field 9 carries 42, yet requestId is still 0 afterwards, so field 9 is not the requestId
        // field.
        writeInt(p, 9, 42);
        // Field 14 is written by hand in the same short form writeInt uses. Its value 1 reads back
        // as requestFlag true.
        p.writeInt((4 << 16) | 14);
        p.writeInt(1);
        end(p, object);
        p.setDataPosition(0);

        GetServiceRequest request = (GetServiceRequest) new GetServiceRequestCreator().createFromParcel(p);
        assertEquals(5, request.serviceId);
        assertEquals("com.example", request.callingPackage);
        assertEquals("profile", request.scopes[0].scopeUri);
        assertEquals(new Account("me", "com.example"), request.account);
        assertNull(request.defaultFeatures);
        assertEquals("maps", request.apiFeatures[0].getName());
        assertEquals(2L, request.apiFeatures[0].getVersion());
        assertEquals(0, request.requestId);
        assertTrue(request.requestFlag);
        p.recycle();
    }

    @Test
    public void certDataComparesAndHashesOverABinder() throws Exception {
        byte[] bytes = new byte[30];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        CertDataImpl cert = new CertDataImpl(bytes);
        // fromBinder returns a local instance itself rather than a proxy.
        assertSame(cert, CertData.fromBinder(cert));

        CertDataInterface remote = new CertDataProxy(cert);
        // Over the proxy, getHash reports the same value as hashCode, and equals accepts the
        // remote side when its bytes match.
        assertEquals(cert.hashCode(), remote.getHash());
        assertTrue(cert.equals(remote));

        byte[] otherTail = bytes.clone();
        // Changing only the byte at index 29 keeps hashCode the same, so the hash does not depend
        // on that byte. equals still tells the two apart.
        otherTail[29] = 99;
        CertDataImpl other = new CertDataImpl(otherTail);
        assertEquals(cert.hashCode(), other.hashCode());
        assertFalse(other.equals(new CertDataProxy(cert)));
        // certBytes still holds the same contents as the bytes passed to the constructor.
        assertArrayEquals(bytes, cert.certBytes);
    }

    @Test
    public void accountAccessorAnswersOverABinder() throws Exception {
        Account account = new Account("me", "com.example");
        AccountAccessor.AccountAccessorStub stub = new AccountAccessor.AccountAccessorStub() {
            @Override
            public Account getAccount() {
                return account;
            }
        };
        // fromBinder returns a local stub as it is. The proxy's getAccount reaches the stub and
        // returns an equal Account.
        assertSame(stub, AccountAccessor.AccountAccessorStub.fromBinder(stub));
        assertEquals(account, new AccountAccessorProxy(stub).getAccount());
    }

    @Test
    public void toStringHelperListsNamedValues() {
        Status status = new Status(1, 8, "resolve", null, null);
        // The output is the class's simple name and the added pairs, not the object's own fields.
        // message prints null even though the Status holds "resolve".
        assertEquals("Status{code=8, message=null}", new ToStringHelper(status).add("code", 8).add("message", null).toString());
    }
}
