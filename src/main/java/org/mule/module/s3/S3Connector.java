/*
 * Wraps one SDK S3 client. setEndpoint can point it at another service, connect builds the client
 * with basic credentials and path-style addressing, and each operation forwards to that client.
 * connect must run before any operation, or the client field is still null.
 */
package org.mule.module.s3;

import java.util.ArrayList;
import java.util.List;

import com.amazonaws._1._11._21.shade.auth.BasicAWSCredentials;
import com.amazonaws._1._11._21.shade.services.s3.AmazonS3Client;
import com.amazonaws._1._11._21.shade.services.s3.S3ClientOptions;
import com.amazonaws._1._11._21.shade.services.s3.model.BucketCrossOriginConfiguration;
import com.amazonaws._1._11._21.shade.services.s3.model.ListVersionsRequest;
import com.amazonaws._1._11._21.shade.services.s3.model.VersionListing;
import org.mule.module.s3.model.AccessControlList;
import org.mule.module.s3.model.CORSRule;
import org.mule.module.s3.model.EncodingType;

/**
 * Amazon S3 connector: each operation is one call on the SDK's client.
 */
public class S3Connector {

    private String endpoint;
    private AmazonS3Client client;

    /**
     * Endpoint of the S3 service; the SDK's own when not set.
     */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void connect(String accessKey, String secretKey) {
        client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey));
        // Only an endpoint set before connect reaches the client; a later setEndpoint does not
        // change an existing client.
        if (endpoint != null) {
            client.setEndpoint(endpoint);
        }
        // Path-style access puts the bucket name in the URL path rather than in the host name.
        client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
    }

    public void setBucketAcl(String bucketName, AccessControlList acl) {
        client.setBucketAcl(bucketName, acl);
    }

    public void setBucketCorsConfiguration(String bucketName, List<CORSRule> crossOriginConfigurationRules) {
        // The connector's CORSRule extends the SDK's, so its list can be copied into a list of the
        // SDK type.
        client.setBucketCrossOriginConfiguration(bucketName, new BucketCrossOriginConfiguration(new ArrayList<com.amazonaws._1._11._21.shade.services.s3.model.CORSRule>(crossOriginConfigurationRules)));
    }

    public VersionListing listVersions(String bucketName, String prefix, String keyMarker, String versionIdMarker, String delimiter, Integer maxResults, EncodingType encodingType) {
        ListVersionsRequest request = new ListVersionsRequest(bucketName, prefix, keyMarker, versionIdMarker, delimiter, maxResults);
        // A null encoding type is sent as null; otherwise the constant's name is sent, which is
        // "url".
        return client.listVersions(request.withEncodingType(encodingType == null ? null : encodingType.name()));
    }

    public VersionListing listNextBatchOfVersions(VersionListing previousVersionListing) {
        // The SDK builds the request from the previous listing; the nested-listing test shows its
        // bucket, next markers and maxKeys being carried over.
        return client.listNextBatchOfVersions(previousVersionListing);
    }
}
