/*
 * Runs the list-next-batch-of-versions operation for one event. doProcess resolves the connector
 * object, turns the configured previous listing into an SDK VersionListing, runs the call through
 * the connector's process template and sets the returned listing as the payload of the same event.
 * The previous listing can be an expression such as "#[payload]", which lets this step follow a
 * list-versions step. It can also be a nested listing given in the app XML.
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
import org.mule.security.oauth.callback.ProcessCallback;

/**
 * This processor lists the batch of versions that follows a previous listing; the listing becomes
 * the payload.
 * 
 * @see S3Connector
 */
public class ListNextBatchOfVersionsMessageProcessor
    extends DevkitBasedMessageProcessor
    implements MessageProcessor
{

    /**
     * Raw configured value, either an expression or a holder object; doProcess resolves it again
     * for each event.
     */
    protected Object previousVersionListing;
    /**
     * Never assigned; reflection reads only its declared type, which is the target type for
     * resolving the previous listing.
     */
    protected VersionListing _previousVersionListingType;

    public ListNextBatchOfVersionsMessageProcessor(String operationName) {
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

    public void setPreviousVersionListing(Object value) {
        this.previousVersionListing = value;
    }

    public MuleEvent doProcess(final MuleEvent event)
        throws Exception
    {
        Object moduleObject = null;
        try {
            // The tests supply the connector either through setModuleObject or as the bean named
            // by config-ref.
            moduleObject = findOrCreate(null, false, event);
            final VersionListing _transformedPreviousVersionListing = ((VersionListing) evaluateAndTransform(getMuleContext(), event, ListNextBatchOfVersionsMessageProcessor.class.getDeclaredField("_previousVersionListingType").getGenericType(), null, previousVersionListing));
            // The module object must implement ProcessAdapter, as S3ConnectorProcessAdapter does,
            // or this cast throws ClassCastException.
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
                        return ((S3Connector) object).listNextBatchOfVersions(_transformedPreviousVersionListing);
                    } catch (Exception e) {
                        ExceptionDecorator handler = new ExceptionDecorator();
                        // For the exceptions the tests try, handleException itself throws an
                        // S3Exception wrapper, so the rethrow runs only if handleException
                        // returns.
                        handler.handleException(e);
                        throw e;
                    }
                }

            }
            , this, event);
            event.getMessage().setPayload(resultPayload);
            return event;
        } catch (Exception e) {
            throw e;
        }
    }

}
