/*
 * Converts a VersionListingExpressionHolder into an SDK VersionListing. The constructor registers
 * the holder as the source type and VersionListing as the result. doTransform builds a new listing
 * field by field and turns each summary holder into an S3VersionSummary. Fields that are null in
 * the holder are either copied as null or skipped, in which case the SDK object keeps its own
 * default. The tests reach this class through the context's transformer lookup.
 */
package org.mule.module.s3.model.generated.transformers;

import java.util.ArrayList;
import java.util.List;

import com.amazonaws._1._11._21.shade.services.s3.model.Owner;
import com.amazonaws._1._11._21.shade.services.s3.model.S3VersionSummary;
import com.amazonaws._1._11._21.shade.services.s3.model.VersionListing;
import com.amazonaws._1._11._21.shade.util.DateUtils;
import org.mule.api.transformer.DiscoverableTransformer;
import org.mule.api.transformer.TransformerException;
import org.mule.module.s3.model.generated.holders.S3VersionSummaryExpressionHolder;
import org.mule.module.s3.model.generated.holders.VersionListingExpressionHolder;
import org.mule.transformer.AbstractTransformer;
import org.mule.transformer.types.DataTypeFactory;

public class VersionListingExpressionHolderTransformer extends AbstractTransformer implements DiscoverableTransformer {

    /**
     * Priority weighting; 1 unless changed through setPriorityWeighting.
     */
    private int weighting = 1;

    public VersionListingExpressionHolderTransformer() {
        super();
        registerSourceType(DataTypeFactory.create(VersionListingExpressionHolder.class));
        setReturnClass(VersionListing.class);
        setName("VersionListingExpressionHolderTransformer");
    }

    protected Object doTransform(Object src, String encoding)
        throws TransformerException {
        // The cast assumes the registered source type; any other object throws ClassCastException.
        VersionListingExpressionHolder holder = (VersionListingExpressionHolder) src;
        VersionListing result = new VersionListing();
        List<S3VersionSummary> versionSummaries = new ArrayList<S3VersionSummary>();
        if (holder.getVersionSummaries()!= null) {
            for (S3VersionSummaryExpressionHolder summaryHolder : holder.getVersionSummaries()) {
                S3VersionSummary summary = new S3VersionSummary();
                summary.setBucketName(summaryHolder.getBucketName());
                summary.setKey(summaryHolder.getKey());
                summary.setVersionId(summaryHolder.getVersionId());
                if (summaryHolder.getLastModified()!= null) {
                    // Null leaves the summary's date unset; any other text is parsed as ISO 8601.
                    summary.setLastModified(DateUtils.parseISO8601Date(summaryHolder.getLastModified()));
                }
                if (summaryHolder.getOwner()!= null) {
                    // The SDK Owner constructor takes the id first, then the display name.
                    summary.setOwner(new Owner(summaryHolder.getOwner().getId(), summaryHolder.getOwner().getDisplayName()));
                }
                // Copied only when present, because the SDK setter takes a primitive long and
                // unboxing null would throw.
                if (summaryHolder.getSize()!= null) {
                    summary.setSize(summaryHolder.getSize());
                }
                summary.setStorageClass(summaryHolder.getStorageClass());
                versionSummaries.add(summary);
            }
        }
        // A holder with no summaries still yields an empty list, never null.
        result.setVersionSummaries(versionSummaries);
        if (holder.getCommonPrefixes()!= null) {
            result.setCommonPrefixes(holder.getCommonPrefixes());
        }
        result.setBucketName(holder.getBucketName());
        result.setNextKeyMarker(holder.getNextKeyMarker());
        result.setNextVersionIdMarker(holder.getNextVersionIdMarker());
        result.setPrefix(holder.getPrefix());
        result.setKeyMarker(holder.getKeyMarker());
        result.setVersionIdMarker(holder.getVersionIdMarker());
        // setMaxKeys takes a primitive int, so a null holder value is skipped rather than unboxed.
        if (holder.getMaxKeys()!= null) {
            result.setMaxKeys(holder.getMaxKeys());
        }
        result.setDelimiter(holder.getDelimiter());
        result.setEncodingType(holder.getEncodingType());
        return result;
    }

    public int getPriorityWeighting() {
        return weighting;
    }

    public void setPriorityWeighting(int weighting) {
        this.weighting = weighting;
    }
}
