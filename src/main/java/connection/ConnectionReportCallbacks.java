package connection;

import com.google.android.gms.common.ConnectionResult;

/** Hears how a service connection went. */
public interface ConnectionReportCallbacks {
    void onConnectionReport(ConnectionResult result);
}
