/*
 * Mule message processor that applies an access-control list to an S3 bucket. The setters store
 * raw values, which may be expressions. For each event, doProcess evaluates them and converts them
 * to the declared types of the "_bucketNameType" and "_aclType" fields. It then runs the
 * connector's setBucketAcl inside the connector's process template and returns the incoming event.
 * The metadata methods describe an AccessControlList input and a void output for tooling.
 * getGenericMetaData asks the connector for metadata and turns every failure it catches into a
 * FAILURE result instead of throwing.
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
import org.mule.module.s3.model.AccessControlList;
import org.mule.security.oauth.callback.ProcessCallback;

/**
 * This processor processes messages and output the message.
 * 
 * @see S3Connector
 */
@SuppressWarnings({
    "unused"
})
public class SetBucketAclMessageProcessor
    extends DevkitBasedMessageProcessor
    implements MessageProcessor, OperationMetaDataEnabled
{

    // Raw configured value, which may be an expression. It is evaluated afresh on every event in
    // doProcess.
    protected Object bucketName;
    // Never assigned here. doProcess reads only its declared type, String, by reflection, as the
    // conversion target for bucketName.
    protected String _bucketNameType;
    protected Object acl;
    // Read only for its declared type, which tells evaluateAndTransform to produce an
    // AccessControlList from acl.
    protected AccessControlList _aclType;
    

    public SetBucketAclMessageProcessor(String operationName) {
        super(operationName);
    }

    // Performs no checks, so values that are missing or cannot be converted show up only when an
    // event is processed.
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
     * Name of the Bucket to set the ACL for.
     * 
     * @param value
     *     Value to set
     */
    
    public void setBucketName(Object value) {
        this.bucketName = value;
    }
    
    /**
     * ACL to be applied to the Bucket.
     * 
     * @param value
     *     Value to set
     */
    
    public void setAcl(Object value) {
        this.acl = value;
    }
    
    public MuleEvent doProcess(final MuleEvent event)
        throws Exception
    {
        Object moduleObject = null;
        try {
            // Obtains the connector instance for this event. It is cast to ProcessAdapter below,
            // so any other kind of object fails with ClassCastException.
            moduleObject = findOrCreate(null, false, event);
            // The field is looked up on this class by literal rather than through getClass(), so
            // the lookup still works when a subclass runs this method.
            final String _transformedBucketName = ((String) evaluateAndTransform(getMuleContext(), event, SetBucketAclMessageProcessor.class.getDeclaredField("_bucketNameType").getGenericType(), null, bucketName));
            final AccessControlList _transformedAcl = ((AccessControlList) evaluateAndTransform(getMuleContext(), event, SetBucketAclMessageProcessor.class.getDeclaredField("_aclType").getGenericType(), null, acl));
            ProcessTemplate<Object, Object> processTemplate = ((ProcessAdapter<Object> ) moduleObject).getProcessTemplate();
            // The template calls process with the connector object. S3ClientException is the only
            // exception type listed as managed for this operation.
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
                        ((S3Connector) object).setBucketAcl(_transformedBucketName, _transformedAcl);
                        // The connector call's outcome is not used. The method returns the
                        // original event, so the message payload stays unchanged.
                        return null;
                    } catch (Exception e) {
                        // The exception is passed to ExceptionDecorator first. If handleException
                        // returns normally, the original exception is rethrown to the template.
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
    
    public org.mule.common.Result<MetaData> getInputMetaData() {
        // AccessControlList becomes a POJO model when DataTypeFactory classifies it as POJO, and a
        // simple model otherwise.
        MetaDataModel metaDataPayload = getPojoOrSimpleModel(AccessControlList.class);
        DefaultMetaDataKey keyForStudio = new DefaultMetaDataKey("INPUT_METADATA", null);
        // Tags the model with an "INPUT_METADATA" structure identifier for Studio.
        metaDataPayload.addProperty(STUDIO7157.getStructureIdentifierMetaDataModelProperty(keyForStudio, false, false));
        return new DefaultResult<MetaData>(new DefaultMetaData(metaDataPayload));
    }
    
    public org.mule.common.Result<MetaData> getOutputMetaData(MetaData inputMetadata) {
        // Void.TYPE describes the absence of an output payload, which matches doProcess returning
        // the event unchanged.
        MetaDataModel metaDataPayload = getPojoOrSimpleModel(Void.TYPE);
        DefaultMetaDataKey keyForStudio = new DefaultMetaDataKey("OUTPUT_METADATA", null);
        metaDataPayload.addProperty(STUDIO7157.getStructureIdentifierMetaDataModelProperty(keyForStudio, false, false));
        return new DefaultResult<MetaData>(new DefaultMetaData(metaDataPayload));
    }
    
    // Picks the model kind from the DataTypeFactory classification: a POJO model for POJO types
    // and a simple model carrying the data type for everything else.
    private MetaDataModel getPojoOrSimpleModel(Class clazz) {
        DataType dataType = DataTypeFactory.getInstance().getDataType(clazz);
        if (DataType.POJO.equals(dataType)) {
            return new DefaultPojoMetaDataModel(clazz);
        } else {
            return new DefaultSimpleMetaDataModel(dataType);
        }
    }
    
    // Called with no event, so findOrCreate receives null. If the object is not
    // ConnectorMetaDataEnabled, the cast fails and the ClassCastException branch reports that no
    // connection manager is available.
    public org.mule.common.Result<MetaData> getGenericMetaData(MetaDataKey outputMetaDataKey) {
        try {
            ConnectorMetaDataEnabled connector = (ConnectorMetaDataEnabled) findOrCreate(null, false, null);
            try {
                org.mule.common.Result<MetaData> metadata = connector.getMetaData(outputMetaDataKey);
                // A FAILURE result from the connector is passed through unchanged.
                if (org.mule.common.Result.Status.FAILURE.equals(metadata.getStatus())) {
                    return metadata;
                } else {
                    if (metadata.get()!= null) {
                        return metadata;
                    } else {
                        // A successful result with a null payload is still reported as FAILURE, so
                        // callers never receive SUCCESS without metadata.
                        return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, "There was an error processing metadata at S3Connector at setBucketAcl retrieving was successful but result is null");
                    }
                }
            } catch (Exception e) {
                // Errors from the connector's own getMetaData call are wrapped here. Errors from
                // obtaining the connector fall to the outer handlers.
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
            return new DefaultResult<MetaData>(null, org.mule.common.Result.Status.FAILURE, e.getMessage(), org.mule.common.FailureType.UNSPECIFIED, e);
        }
    }

}
