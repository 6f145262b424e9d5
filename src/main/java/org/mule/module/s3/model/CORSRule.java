package org.mule.module.s3.model;

/**
 * The SDK's rule; its AllowedMethods enum is inherited.
 */
public class CORSRule extends com.amazonaws._1._11._21.shade.services.s3.model.CORSRule {
}
