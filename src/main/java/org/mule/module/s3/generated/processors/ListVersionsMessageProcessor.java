/*
 * Runs the list-versions operation for one event. doProcess resolves each of the seven configured
 * parameters against the event, calls listVersions on the connector through its process template,
 * and sets the returned listing as the payload of the same event it returns. Each parameter is
 * kept raw, as an expression like "#[payload]" or a plain value, and is resolved again on every
 * call. That lets one processor serve events with different payloads. Any parameter may resolve to
 * null, and the connector passes nulls on to the SDK request.
 */
package org.mule.module.s3.generated.processors;

import java.util.Arrays;
import java.util.List;

import com.amazonaws._1._11._21.shade.services.s3.model.VersionListing;
import org.mule.api.MuleEvent;
import org.mule.api.MuleException;
import org.mule.api.devkit.ProcessAdapter;
import org.mule.api.devkit.ProcessTemplate;
import org.mule.api.lifecycle.InitialisationException;
import org.mule.api.processor.MessageProcessor;
import org.mule.devkit.processor.DevkitBasedMessageProcessor;
import org.mule.module.s3.S3Connector;
import org.mule.module.s3.exception.ExceptionDecorator;
import org.mule.module.s3.exception.S3ClientException;
import org.mule.module.s3.model.EncodingType;
import org.mule.security.oauth.callback.ProcessCallback;

/**
 * This processor lists the versions of a bucket's objects; the listing becomes the payload.
 * 
 * @see S3Connector
 */
public class ListVersionsMessageProcessor
    extends DevkitBasedMessageProcessor
    implements MessageProcessor
{

    /**
     * Each raw Object field pairs with an underscore field of the target type. The underscore
     * fields are never assigned; reflection reads their declared types to drive conversion.
     */
    protected Object bucketName;
    protected String _bucketNameType;
    protected Object prefix;
    protected String _prefixType;
    protected Object keyMarker;
    protected String _keyMarkerType;
    protected Object versionIdMarker;
    protected String _versionIdMarkerType;
    protected Object delimiter;
    protected String _delimiterType;
    /**
     * Resolves to an Integer. A value that cannot convert, such as "#['many']" in the tests, shows
     * up in the debug info as a TransformerException.
     */
    protected Object maxResults;
    protected Integer _maxResultsType;
    /**
     * Resolves to the EncodingType enum, whose only constant is url.
     */
    protected Object encodingType;
    protected EncodingType _encodingTypeType;

    public ListVersionsMessageProcessor(String operationName) {
        super(operationName);
    }

    public void initialise()
        throws InitialisationException
    {
    }

    @Override
    public void start()
        throws MuleException
    {
        super.start();
    }

    @Override
    public void stop()
        throws MuleException
    {
        super.stop();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * The setters store values unresolved; nothing is checked until doProcess.
     */
    public void setBucketName(Object value) {
        this.bucketName = value;
    }

    public void setPrefix(Object value) {
        this.prefix = value;
    }

    public void setKeyMarker(Object value) {
        this.keyMarker = value;
    }

    public void setVersionIdMarker(Object value) {
        this.versionIdMarker = value;
    }

    public void setDelimiter(Object value) {
        this.delimiter = value;
    }

    public void setMaxResults(Object value) {
        this.maxResults = value;
    }

    public void setEncodingType(Object value) {
        this.encodingType = value;
    }

    public MuleEvent doProcess(final MuleEvent event)
        throws Exception
    {
        Object moduleObject = null;
        try {
            moduleObject = findOrCreate(null, false, event);
            // Each argument's target type comes from the matching underscore field by name.
            // Renaming one of those fields makes this lookup throw NoSuchFieldException when the
            // processor runs.
            final String _transformedBucketName = ((String) evaluateAndTransform(getMuleContext(), event, ListVersionsMessageProcessor.class.getDeclaredField("_bucketNameType").getGenericType(), null, bucketName));
            final String _transformedPrefix = ((String) evaluateAndTransform(getMuleContext(), event, ListVersionsMessageProcessor.class.getDeclaredField("_prefixType").getGenericType(), null, prefix));
            final String _transformedKeyMarker = ((String) evaluateAndTransform(getMuleContext(), event, ListVersionsMessageProcessor.class.getDeclaredField("_keyMarkerType").getGenericType(), null, keyMarker));
            final String _transformedVersionIdMarker = ((String) evaluateAndTransform(getMuleContext(), event, ListVersionsMessageProcessor.class.getDeclaredField("_versionIdMarkerType").getGenericType(), null, versionIdMarker));
            final String _transformedDelimiter = ((String) evaluateAndTransform(getMuleContext(), event, ListVersionsMessageProcessor.class.getDeclaredField("_delimiterType").getGenericType(), null, delimiter));
            // Example from the tests: max results 2, with bucket "#[payload]" and payload
            // "photos", lists two versions of that bucket and marks the page truncated.
            final Integer _transformedMaxResults = ((Integer) evaluateAndTransform(getMuleContext(), event, ListVersionsMessageProcessor.class.getDeclaredField("_maxResultsType").getGenericType(), null, maxResults));
            final EncodingType _transformedEncodingType = ((EncodingType) evaluateAndTransform(getMuleContext(), event, ListVersionsMessageProcessor.class.getDeclaredField("_encodingTypeType").getGenericType(), null, encodingType));
            // The module object must implement ProcessAdapter, or this cast throws
            // ClassCastException.
            ProcessTemplate<Object, Object> processTemplate = ((ProcessAdapter<Object> ) moduleObject).getProcessTemplate();
            Object resultPayload = processTemplate.execute(new ProcessCallback<Object, Object>() {


                public List<Class<? extends Exception>> getManagedExceptions() {
                    return Arrays.asList(S3ClientException.class);
                }

                public boolean isProtected() {
                    return false;
                }

                public VersionListing process(Object object)
                    throws Exception
                {
                    try {
                        return ((S3Connector) object).listVersions(_transformedBucketName, _transformedPrefix, _transformedKeyMarker, _transformedVersionIdMarker, _transformedDelimiter, _transformedMaxResults, _transformedEncodingType);
                    } catch (Exception e) {
                        ExceptionDecorator handler = new ExceptionDecorator();
                        // For the exceptions the tests try, handleException throws
                        // S3ClientException for SDK client errors and a plain S3Exception for
                        // others. The rethrow below runs only if handleException returns.
                        handler.handleException(e);
                        throw e;
                    }
                }

            }
            , this, event);
            // The event passed in is updated and returned, not replaced.
            event.getMessage().setPayload(resultPayload);
            return event;
        } catch (Exception e) {
            throw e;
        }
    }

}
