package org.mule.api.debug;

import java.util.List;

import org.mule.api.MuleEvent;

/** Stand-in for the host runtime's debugger interface. */
public interface DebugInfoProvider {

    List<FieldDebugInfo<?>> getDebugInfo(MuleEvent event);
}
