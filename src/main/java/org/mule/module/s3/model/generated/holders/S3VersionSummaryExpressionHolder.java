/*
 * Holds one version summary as plain values read from app XML; the version listing transformer
 * turns each one into an SDK summary.
 */
package org.mule.module.s3.model.generated.holders;

/**
 * One version of an object, as app XML gives it.
 */
public class S3VersionSummaryExpressionHolder {

    private String bucketName;
    private String key;
    private String versionId;
    /**
     * ISO 8601 text that the transformer parses into a date, only when it is not null.
     */
    private String lastModified;
    /**
     * When null, the SDK summary gets no owner; otherwise the owner's id and display name build
     * one.
     */
    private OwnerExpressionHolder owner;
    /**
     * Boxed so that null can mean unset; the transformer copies it only when present.
     */
    private Long size;
    private String storageClass;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public OwnerExpressionHolder getOwner() {
        return owner;
    }

    public void setOwner(OwnerExpressionHolder owner) {
        this.owner = owner;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getStorageClass() {
        return storageClass;
    }

    public void setStorageClass(String storageClass) {
        this.storageClass = storageClass;
    }

}
