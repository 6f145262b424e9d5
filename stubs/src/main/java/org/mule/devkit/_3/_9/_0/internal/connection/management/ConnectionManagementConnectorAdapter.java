package org.mule.devkit._3._9._0.internal.connection.management;

/** Stand-in for the toolkit's marker of an adapter with connection management. */
public interface ConnectionManagementConnectorAdapter {
}
