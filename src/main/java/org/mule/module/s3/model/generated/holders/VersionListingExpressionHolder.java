/*
 * Holds a whole version listing as plain values from app XML, such as a nested previous listing
 * for the next-batch operation. The transformer copies each field into an SDK VersionListing.
 */
package org.mule.module.s3.model.generated.holders;

import java.util.List;

/**
 * A version listing, as app XML gives it.
 */
public class VersionListingExpressionHolder {

    /**
     * May be null; the SDK listing then gets an empty summary list.
     */
    private List<S3VersionSummaryExpressionHolder> versionSummaries;
    /**
     * Copied only when not null, so otherwise the SDK listing keeps its own default.
     */
    private List<String> commonPrefixes;
    private String bucketName;
    /**
     * The next markers give where the following batch starts. In the nested-listing test,
     * nextKeyMarker a.txt and nextVersionIdMarker v000001 become the next page's key and version
     * id markers.
     */
    private String nextKeyMarker;
    private String nextVersionIdMarker;
    private String prefix;
    private String keyMarker;
    private String versionIdMarker;
    /**
     * Boxed so that null means unset; copied only when present.
     */
    private Integer maxKeys;
    private String delimiter;
    /**
     * Kept as text here, unlike the enum the list-versions operation takes.
     */
    private String encodingType;

    public List<S3VersionSummaryExpressionHolder> getVersionSummaries() {
        return versionSummaries;
    }

    public void setVersionSummaries(List<S3VersionSummaryExpressionHolder> versionSummaries) {
        this.versionSummaries = versionSummaries;
    }

    public List<String> getCommonPrefixes() {
        return commonPrefixes;
    }

    public void setCommonPrefixes(List<String> commonPrefixes) {
        this.commonPrefixes = commonPrefixes;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getNextKeyMarker() {
        return nextKeyMarker;
    }

    public void setNextKeyMarker(String nextKeyMarker) {
        this.nextKeyMarker = nextKeyMarker;
    }

    public String getNextVersionIdMarker() {
        return nextVersionIdMarker;
    }

    public void setNextVersionIdMarker(String nextVersionIdMarker) {
        this.nextVersionIdMarker = nextVersionIdMarker;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getKeyMarker() {
        return keyMarker;
    }

    public void setKeyMarker(String keyMarker) {
        this.keyMarker = keyMarker;
    }

    public String getVersionIdMarker() {
        return versionIdMarker;
    }

    public void setVersionIdMarker(String versionIdMarker) {
        this.versionIdMarker = versionIdMarker;
    }

    public Integer getMaxKeys() {
        return maxKeys;
    }

    public void setMaxKeys(Integer maxKeys) {
        this.maxKeys = maxKeys;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getEncodingType() {
        return encodingType;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

}
