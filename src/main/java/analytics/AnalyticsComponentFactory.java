package analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.InstanceFactory;

import support.ObjectBuilder;

public final class AnalyticsComponentFactory implements InstanceFactory {
    /**
     * One shared factory; create passes the container to the registrar.
     */
    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override public final Object create(ObjectBuilder container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

}
