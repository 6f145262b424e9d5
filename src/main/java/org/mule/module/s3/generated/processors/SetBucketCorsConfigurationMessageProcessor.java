/*
 * Mule message processor that sets the CORS rules of an S3 bucket. Bucket name and rule values are
 * stored raw and evaluated per event in doProcess. The declared generic types of "_bucketNameType"
 * and "_crossOriginConfigurationRulesType" give the conversion targets, String and List<CORSRule>.
 * The connector's setBucketCorsConfiguration then runs through the connector's process template,
 * and the original event is returned. The processor declares no input metadata and a void output.
 * Generic metadata requests go to the connector, and every caught error comes back as a FAILURE
 * result.
 */
package org.mule.module.s3.generated.processors;

import java.util.Arrays;
import java.util.List;

import org.mule.api.MuleEvent;
import org.mule.api.MuleException;
import org.mule.api.config.ConfigurationException;
import org.mule.api.devkit.ProcessAdapter;
import org.mule.api.devkit.ProcessTemplate;
import org.mule.api.lifecycle.InitialisationException;
import org.mule.api.processor.MessageProcessor;
import org.mule.api.registry.RegistrationException;
import org.mule.common.DefaultResult;
import org.mule.common.metadata.ConnectorMetaDataEnabled;
import org.mule.common.metadata.DefaultMetaData;
import org.mule.common.metadata.DefaultMetaDataKey;
import org.mule.common.metadata.DefaultPojoMetaDataModel;
import org.mule.common.metadata.DefaultSimpleMetaDataModel;
import org.mule.common.metadata.MetaData;
import org.mule.common.metadata.MetaDataKey;
import org.mule.common.metadata.MetaDataModel;
import org.mule.common.metadata.OperationMetaDataEnabled;
import org.mule.common.metadata.datatype.DataType;
import org.mule.common.metadata.datatype.DataTypeFactory;
import org.mule.devkit._3._9._0.internal.metadata.fixes.STUDIO7157;
import org.mule.devkit.processor.DevkitBasedMessageProcessor;
import org.mule.module.s3.S3Connector;
import org.mule.module.s3.exception.ExceptionDecorator;
import org.mule.module.s3.exception.S3ClientException;
import org.mule.module.s3.model.CORSRule;
import org.mule.security.oauth.callback.ProcessCallback;

/**
 * This processor processes messages and output the message.
 * 
 * @see S3Connector
 */
@SuppressWarnings({
    "unused"
})
public class SetBucketCorsConfigurationMessageProcessor
    extends DevkitBasedMessageProcessor
    implements MessageProcessor, OperationMetaDataEnabled
{

    // Unevaluated bucket value, which may hold an expression resolved against each event.
    protected Object bucketName;
    protected String _bucketNameType;
    protected Object crossOriginConfigurationRules;
    // Read only through reflection. Its generic type, List<CORSRule>, is what evaluateAndTransform
    // converts the rules value into, so the element type is kept and not just List.
    protected List<CORSRule> _crossOriginConfigurationRulesType;
    

    public SetBucketCorsConfigurationMessageProcessor(String operationName) {
        super(operationName);
    }

    // Does no initialisation or validation. Problems with the configured values appear at
    // processing time.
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
     * Name of the Bucket to set the CORS configuration for.
     * 
     * @param value
     *     Value to set
     */
    
    public void setBucketName(Object value) {
        this.bucketName = value;
    }
    
    /**
     * Configuration rules.
     * 
     * @param value
     *     Value to set
     */
    
    public void setCrossOriginConfigurationRules(Object value) {
        this.crossOriginConfigurationRules = value;
    }
    
    public MuleEvent doProcess(final MuleEvent event)
        throws Exception
    {
        Object moduleObject = null;
        try {
            // Gets the connector for this event. It must be a ProcessAdapter, or the cast two
            // lines below throws.
            moduleObject = findOrCreate(null, false, event);
            final String _transformedBucketName = ((String) evaluateAndTransform(getMuleContext(), event, SetBucketCorsConfigurationMessageProcessor.class.getDeclaredField("_bucketNameType").getGenericType(), null, bucketName));
            // getGenericType rather than getType is used so that evaluateAndTransform receives
            // List<CORSRule> with its element type instead of the raw List.
            final List<CORSRule> _transformedCrossOriginConfigurationRules = ((List<CORSRule> ) evaluateAndTransform(getMuleContext(), event, SetBucketCorsConfigurationMessageProcessor.class.getDeclaredField("_crossOriginConfigurationRulesType").getGenericType(), null, crossOriginConfigurationRules));
            ProcessTemplate<Object, Object> processTemplate = ((ProcessAdapter<Object> ) moduleObject).getProcessTemplate();
            // The callback runs inside the connector's template. isProtected returning false and
            // the managed-exception list of S3ClientException alone are the settings given to it.
            processTemplate.execute(
            new ProcessCallback<Object, Object>() {


                public List<Class<? extends Exception>> getManagedExceptions() {
                    return Arrays.asList(S3ClientException.class);
                }

                public boolean isProtected() {
                    return false;
                }


                public Object process(Object object)
                    throws Exception
                {
                    try {
                        ((S3Connector) object).setBucketCorsConfiguration(_transformedBucketName, _transformedCrossOriginConfigurationRules);
                        // Nothing is produced for the message. The caller gets the incoming event
                        // back with its payload untouched.
                        return null;
                    } catch (Exception e) {
                        // The decorator handles the exception before it is rethrown. The same
                        // exception object reaches the template if handleException returns
                        // normally.
                        ExceptionDecorator handler = new ExceptionDecorator();
                        handler.handleException(e);
                        throw e;
                    }
                }

            }
            , this, event);
            return event;
        } catch (Exception e) {
            throw e;
        }
    }
    
    // Reports SUCCESS with no metadata, so tooling gets no input model for this operation.
    public org.mule.common.Result<MetaData> getInputMetaData() {
        return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.SUCCESS);
    }
    
    public org.mule.common.Result<MetaData> getOutputMetaData(MetaData inputMetadata) {
        // Void.TYPE models an empty output, consistent with the event being returned as received.
        MetaDataModel metaDataPayload = getPojoOrSimpleModel(Void.TYPE);
        DefaultMetaDataKey keyForStudio = new DefaultMetaDataKey("OUTPUT_METADATA", null);
        // Adds the Studio structure identifier keyed "OUTPUT_METADATA".
        metaDataPayload.addProperty(STUDIO7157.getStructureIdentifierMetaDataModelProperty(keyForStudio, false, false));
        return new DefaultResult<MetaData>(new DefaultMetaData(metaDataPayload));
    }
    
    // Chooses DefaultPojoMetaDataModel only when the factory classifies the class as POJO. Every
    // other classification becomes a simple model of that data type.
    private MetaDataModel getPojoOrSimpleModel(Class clazz) {
        DataType dataType = DataTypeFactory.getInstance().getDataType(clazz);
        if (DataType.POJO.equals(dataType)) {
            return new DefaultPojoMetaDataModel(clazz);
        } else {
            return new DefaultSimpleMetaDataModel(dataType);
        }
    }
    
    // No event is available here, so findOrCreate gets null. The catch for ClassCastException
    // comes before the general one and covers a connector that cannot supply metadata.
    public org.mule.common.Result<MetaData> getGenericMetaData(MetaDataKey outputMetaDataKey) {
        try {
            ConnectorMetaDataEnabled connector = (ConnectorMetaDataEnabled) findOrCreate(null, false, null);
            try {
                org.mule.common.Result<MetaData> metadata = connector.getMetaData(outputMetaDataKey);
                // A FAILURE from the connector is returned as given.
                if (org.mule.common.Result.Status.FAILURE.equals(metadata.getStatus())) {
                    return metadata;
                } else {
                    if (metadata.get()!= null) {
                        return metadata;
                    } else {
                        // A SUCCESS status with a null payload is turned into a FAILURE that names
                        // setBucketCorsConfiguration.
                        return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, "There was an error processing metadata at S3Connector at setBucketCorsConfiguration retrieving was successful but result is null");
                    }
                }
            } catch (Exception e) {
                // Covers errors raised by the connector's getMetaData call itself. Errors from
                // obtaining the connector go to the outer catches.
                return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, e.getMessage(), org.mule.common.FailureType.UNSPECIFIED, e);
            }
        } catch (ClassCastException cast) {
            return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, "There was an error getting metadata, there was no connection manager available. Maybe you're trying to use metadata from an Oauth connector");
        } catch (ConfigurationException e) {
            return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, e.getMessage(), org.mule.common.FailureType.UNSPECIFIED, e);
        } catch (RegistrationException e) {
            return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, e.getMessage(), org.mule.common.FailureType.UNSPECIFIED, e);
        } catch (IllegalAccessException e) {
            return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, e.getMessage(), org.mule.common.FailureType.UNSPECIFIED, e);
        } catch (InstantiationException e) {
            return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, e.getMessage(), org.mule.common.FailureType.UNSPECIFIED, e);
        } catch (Exception e) {
            // The final catch covers any remaining exception, so this method only ever returns a
            // result and never throws a checked exception.
            return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, e.getMessage(), org.mule.common.FailureType.UNSPECIFIED, e);
        }
    }

}
