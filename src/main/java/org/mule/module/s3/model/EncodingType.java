/*
 * Encoding a version listing may request; the connector sends the constant's name.
 */
package org.mule.module.s3.model;

public enum EncodingType {
    url
}
