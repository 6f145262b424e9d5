/*
 * The connector's name for the SDK's access control list, unchanged.
 */
package org.mule.module.s3.model;

public class AccessControlList extends com.amazonaws._1._11._21.shade.services.s3.model.AccessControlList {
}
