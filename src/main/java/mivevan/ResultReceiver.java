/*
 * Delivers an integer code and Bundle to onReceiveResult, either within this process or across
 * processes through a binder. Parceling writes a lazily created ReceiverBinder whose send
 * dispatches back to this object. A copy rebuilt from a Parcel forwards send through that remote
 * IResultReceiver. When a Handler is present, delivery is posted as a ResultRunnable so
 * onReceiveResult runs on the handler's thread.
 */
package mivevan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable
{
    public final Handler handler;
    public final boolean isLocal;
    public IResultReceiver receiver;
    
    public static final Parcelable.Creator<ResultReceiver> CREATOR;
    
    static {
        CREATOR = new Parcelable.Creator<ResultReceiver>() {
            public ResultReceiver createFromParcel(final Parcel in) {
                return new ResultReceiver(in);
            }
            
            public ResultReceiver[] newArray(final int size) {
                return new ResultReceiver[size];
            }
        };
    }
    
    public ResultReceiver(final Parcel in) {
        // An unparceled copy has no handler and sends through the binder read from the Parcel.
        this.isLocal = false;
        this.handler = null;
        this.receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }
    
    /**
     * Empty hook in which both ReceiverBinder and ResultRunnable end; a subclass overriding it
     * decides what a result does.
     */
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
    }
    
    public void send(final int resultCode, final Bundle resultData) {
        if (this.isLocal) {
            if (this.handler != null) {
                this.handler.post((Runnable)new ResultRunnable(resultCode, resultData));
                return;
            }
            this.onReceiveResult(resultCode, resultData);
        }
        else if (this.receiver != null) {
            // A RemoteException is dropped, so a result that cannot reach the other process is
            // lost without notice.
            try {
                this.receiver.send(resultCode, resultData);
            }
            catch (RemoteException ex) {}
        }
    }
    
    public int describeContents() {
        // Zero because the parceled content is a binder only, with no file descriptors.
        return 0;
    }
    
    public void writeToParcel(final Parcel out, final int flags) {
        // The lock keeps concurrent parceling from creating two binders; later writes reuse the
        // same one, so every copy reaches this object.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ReceiverBinder();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }
    
    public class ReceiverBinder extends IResultReceiver.Stub
    {
        @Override
        public void send(final int resultCode, final Bundle resultData) {
            if (ResultReceiver.this.handler != null) {
                ResultReceiver.this.handler.post((Runnable)ResultReceiver.this.new ResultRunnable(resultCode, resultData));
            }
            else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }
    
    public class ResultRunnable implements Runnable
    {
        public final int resultCode;
        public final Bundle resultData;
        
        public ResultRunnable(final int resultCode, final Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
        
        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }
}
