/*
 * Gives callers access to a single lifecycle-enabled object pool through one getter.
 */
package org.mule.module.s3.generated.adapter;

import org.mule.util.pool.LifecyleEnabledObjectPool;

public interface PoolManager {

    public LifecyleEnabledObjectPool getLifecyleEnabledObjectPool();

}
