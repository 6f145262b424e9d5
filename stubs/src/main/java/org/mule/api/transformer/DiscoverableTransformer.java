package org.mule.api.transformer;

/** Stand-in for the host runtime's transformer that the registry may pick by weight. */
public interface DiscoverableTransformer {

    int getPriorityWeighting();

    void setPriorityWeighting(int weighting);
}
