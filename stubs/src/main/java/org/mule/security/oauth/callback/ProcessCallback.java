package org.mule.security.oauth.callback;

import java.util.List;

/** Stand-in for the toolkit's callback that a process template runs on the module object. */
public interface ProcessCallback<P, O> {

    P process(O object)
        throws Exception;

    List<Class<? extends Exception>> getManagedExceptions();

    boolean isProtected();
}
