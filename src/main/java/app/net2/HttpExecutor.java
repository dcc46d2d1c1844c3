package app.net2;

import app.api.ServiceDefinition;
import app.api.ServiceRequest;

/**
 * An interface that supports executing service definition requests.
 */
public interface HttpExecutor {

    /**
     * Executes the specified HTTP {@code request}.
     */
    <D extends ServiceDefinition.Data> HttpResult execute(ServiceRequest<D> request);
}
