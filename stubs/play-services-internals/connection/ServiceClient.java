// Stand-in for play services' service client (internal there): the scopes it asks for, the
// service requests made with them, and the listener a failed connection goes to.
package connection;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ServiceClient {
    public final Set<Scope> scopes;
    public final List<Set<Scope>> requests = new ArrayList<>();
    public GoogleApiClient.OnConnectionFailedListener failedListener;

    public ServiceClient(Set<Scope> scopes) {
        this.scopes = scopes;
    }

    public Set<Scope> getRequestedScopes() {
        return scopes;
    }

    public void requestService(Object accountAccessor, Set<Scope> scopes) {
        requests.add(scopes);
    }
}
