/*
 * Stateless component factory, shared through INSTANCE, that builds the analytics connector by
 * passing the component container to AnalyticsConnectorRegistrar.createAnalyticsConnector.
 */
package analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AnalyticsComponentFactory implements ComponentFactory {
    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override public final Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar.createAnalyticsConnector(container);
    }

}
