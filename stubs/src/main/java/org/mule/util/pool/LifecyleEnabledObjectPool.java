package org.mule.util.pool;

/** Stand-in for the host runtime's object pool. */
public interface LifecyleEnabledObjectPool {
}
