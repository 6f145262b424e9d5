/*
 * Exercises the connector end to end against a local S3 server. start connects the shared
 * connector to that server and creates the bucket photos holding four object versions. Each test
 * then builds processors, either directly and wired with connected, or by parsing one s3 XML
 * element into a bean factory where the connector is registered as "s3". It runs them on fresh
 * events and checks payloads, server replies and thrown exceptions. All tests share one server,
 * context and connector, set up once per class.
 */
package org.mule.module.s3.generated.processors;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import com.amazonaws._1._11._21.shade.AmazonClientException;
import com.amazonaws._1._11._21.shade.services.s3.model.GroupGrantee;
import com.amazonaws._1._11._21.shade.services.s3.model.Owner;
import com.amazonaws._1._11._21.shade.services.s3.model.Permission;
import com.amazonaws._1._11._21.shade.services.s3.model.S3VersionSummary;
import com.amazonaws._1._11._21.shade.services.s3.model.VersionListing;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mule.api.MuleContext;
import org.mule.api.MuleEvent;
import org.mule.api.MuleMessage;
import org.mule.api.debug.FieldDebugInfo;
import org.mule.api.transformer.TransformerException;
import org.mule.common.Result;
import org.mule.common.metadata.MetaDataModel;
import org.mule.common.metadata.datatype.DataType;
import org.mule.devkit._3._9._0.internal.metadata.fixes.STUDIO7157;
import org.mule.devkit.processor.DevkitBasedMessageProcessor;
import org.mule.module.s3.exception.ExceptionDecorator;
import org.mule.module.s3.exception.S3ClientException;
import org.mule.module.s3.exception.S3Exception;
import org.mule.module.s3.generated.adapters.S3ConnectorConnectionManagementAdapter;
import org.mule.module.s3.model.AccessControlList;
import org.mule.module.s3.model.CORSRule;
import org.mule.module.s3.model.generated.holders.VersionListingExpressionHolder;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.parsing.BeanDefinitionParsingException;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ByteArrayResource;
import standin.S3Server;

public class S3ConnectorTest {

    /**
     * Next-batch element whose previous listing is the event payload, so it follows a
     * list-versions step.
     */
    private static final String NEXT_FROM_PAYLOAD = "<s3:list-next-batch-of-versions config-ref='s3' previous-version-listing-ref='#[payload]'/>";
    private static S3Server server;
    private static MuleContext muleContext;
    /**
     * Created when the class loads, so it exists before start connects it.
     */
    private static S3ConnectorConnectionManagementAdapter connector = new S3ConnectorConnectionManagementAdapter();

    @BeforeClass
    public static void start() throws Exception {
        server = new S3Server(0);
        muleContext = new MuleContext();
        connector.setEndpoint("http://127.0.0.1:" + server.getPort());
        connector.connect("key", "secret");
        // The first PUT creates the bucket. a.txt is put twice, so with b.txt and d/c.txt there
        // are four versions, which the listing assertions show as v000001 to v000004 in put order.
        for (String path : new String[] {"photos", "photos/a.txt", "photos/a.txt", "photos/b.txt", "photos/d/c.txt"}) {
            http("PUT", path);
        }
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static String http(String method, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes the whole body a single token. An empty body has no token, so
            // next throws NoSuchElementException and the method returns an empty string.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (java.util.NoSuchElementException e) {
            return "";
        }
    }

    private static <T extends DevkitBasedMessageProcessor> T connected(T processor) {
        // Wires a processor without XML: doProcess passes this context to every argument
        // resolution, and the module object is the shared connector.
        processor.setMuleContext(muleContext);
        processor.setModuleObject(connector);
        return processor;
    }

    private static Object run(DevkitBasedMessageProcessor processor, Object payload) throws Exception {
        // Each run gets a new event carrying the given payload and returns the payload of the
        // event the processor returns.
        return processor.process(new MuleEvent(new MuleMessage(payload))).getMessage().getPayload();
    }

    /**
     * The bucket name is always "#[payload]", so the run payload picks the bucket; max results and
     * delimiter are stored raw and may be null.
     */
    private static ListVersionsMessageProcessorDebuggable listVersions(Object maxResults, String delimiter) {
        ListVersionsMessageProcessorDebuggable processor = connected(new ListVersionsMessageProcessorDebuggable("listVersions"));
        processor.setBucketName("#[payload]");
        processor.setMaxResults(maxResults);
        processor.setDelimiter(delimiter);
        return processor;
    }

    private static DefaultListableBeanFactory read(String processor) {
        DefaultListableBeanFactory beans = new DefaultListableBeanFactory();
        beans.registerSingleton("s3", connector);
        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(beans);
        reader.setValidationMode(XmlBeanDefinitionReader.VALIDATION_NONE);
        reader.setNamespaceAware(true);
        // Wraps the element in a beans root that declares the s3 namespace, so the namespace
        // handler parses the element.
        reader.loadBeanDefinitions(new ByteArrayResource(("<beans xmlns='http://www.springframework.org/schema/beans' "
            + "xmlns:s3='http://www.example.org/schema/s3'>" + processor + "</beans>").getBytes()));
        return beans;
    }

    private static BeanDefinition definition(DefaultListableBeanFactory beans) {
        // Takes the first definition name: each read parses one element, and registerSingleton
        // adds no definition.
        return beans.getBeanDefinition(beans.getBeanDefinitionNames()[0]);
    }

    private static List<String> keysAndVersions(VersionListing listing) {
        StringBuilder text = new StringBuilder();
        for (S3VersionSummary summary : listing.getVersionSummaries()) {
            text.append(summary.getKey()).append(' ').append(summary.getVersionId()).append(',');
        }
        // Joins "key version" pairs with commas and splits them again, which drops the trailing
        // empty piece. An empty listing gives a list holding one empty string.
        return Arrays.asList(text.toString().split(","));
    }

    @Test
    public void setBucketAclPutsTheGrantAndKeepsTheEvent() throws Exception {
        AccessControlList acl = new AccessControlList();
        acl.setOwner(new Owner("owner", "owner"));
        // A public read grant, which the GET of the bucket's acl then looks for in the XML reply.
        acl.grantPermission(GroupGrantee.AllUsers, Permission.Read);
        SetBucketAclMessageProcessor processor = connected(new SetBucketAclMessageProcessor("setBucketAcl"));
        processor.setBucketName("#[payload]");
        processor.setAcl(acl);
        MuleEvent event = new MuleEvent(new MuleMessage("photos"));
        // The processor returns the very event it was given.
        assertSame(event, processor.process(event));
        assertTrue(http("GET", "photos?acl").contains("groups/global/AllUsers</URI></Grantee><Permission>READ"));
        try {
            // A missing bucket must surface as an S3ClientException whose message names the
            // NoSuchBucket error.
            run(processor, "nobucket");
            fail();
        } catch (S3ClientException e) {
            assertTrue(e.getMessage().contains("NoSuchBucket"));
        }
    }

    @Test
    public void setBucketCorsConfigurationPutsTheRules() throws Exception {
        CORSRule rule = new CORSRule();
        rule.setAllowedOrigins(Arrays.asList("http://www.example.org"));
        rule.setAllowedMethods(Arrays.asList(CORSRule.AllowedMethods.GET));
        SetBucketCorsConfigurationMessageProcessor processor = connected(new SetBucketCorsConfigurationMessageProcessor("setBucketCorsConfiguration"));
        processor.setBucketName("photos");
        processor.setCrossOriginConfigurationRules(Arrays.asList(rule));
        // A null payload is fine here, because the bucket name is a plain value, not an
        // expression.
        run(processor, null);
        assertTrue(http("GET", "photos?cors").contains("<AllowedOrigin>http://www.example.org</AllowedOrigin><AllowedMethod>GET</AllowedMethod>"));
    }

    @Test
    public void listVersionsPagesAndGroupsByDelimiter() throws Exception {
        // With max results 2, the two newest versions come first, both of a.txt. The page is
        // truncated, and its next markers point after a.txt v000001.
        VersionListing page = (VersionListing) run(listVersions(2, null), "photos");
        assertEquals(Arrays.asList("a.txt v000002", "a.txt v000001"), keysAndVersions(page));
        assertTrue(page.isTruncated());
        assertEquals("a.txt", page.getNextKeyMarker());
        assertEquals("v000001", page.getNextVersionIdMarker());
        // With delimiter "/", the key d/c.txt collapses into the common prefix d/, leaving the
        // three versions whose keys have no slash.
        VersionListing grouped = (VersionListing) run(listVersions(null, "/"), "photos");
        assertEquals(Arrays.asList("d/"), grouped.getCommonPrefixes());
        assertEquals(Arrays.asList("a.txt v000002", "a.txt v000001", "b.txt v000003"), keysAndVersions(grouped));
    }

    @Test
    public void debugInfoGivesSevenFieldsInOrderAndErrorsAsEntries() {
        // maxResults "#['many']" cannot become an Integer; getDebugInfo reports that as a
        // TransformerException value instead of throwing.
        List<FieldDebugInfo<?>> info = listVersions("#['many']", null).getDebugInfo(new MuleEvent(new MuleMessage("photos")));
        StringBuilder names = new StringBuilder();
        for (FieldDebugInfo<?> field : info) {
            names.append(field.getName()).append(',');
        }
        // The expected order is the one getDebugInfo returns, not the declaration order; index 1
        // is the bucket name and index 4 is max results.
        assertEquals("Version id marker,Bucket name,Prefix,Delimiter,Max results,Encoding type,Key marker,", names.toString());
        assertEquals("photos", info.get(1).getValue());
        assertTrue(info.get(4).getValue() instanceof TransformerException);
        // A delimiter expression that resolves to null shows as a null value at index 3.
        assertNull(listVersions(null, "#[null]").getDebugInfo(new MuleEvent(new MuleMessage("photos"))).get(3).getValue());
    }

    @Test
    public void parserPicksTheProcessorClassByHostVersion() {
        BeanDefinition definition = definition(read(NEXT_FROM_PAYLOAD));
        // With no host.version set, the parser picks the debuggable subclass and stores the
        // attribute raw as the previousVersionListing property.
        assertEquals(ListNextBatchOfVersionsMessageProcessorDebuggable.class.getName(), definition.getBeanClassName());
        assertEquals("#[payload]", definition.getPropertyValues().getPropertyValue("previousVersionListing").getValue());
        // Setting host.version to 3.7.0 makes the parser pick the plain processor; the finally
        // block clears it so later tests see the default.
        System.setProperty("host.version", "3.7.0");
        try {
            assertEquals(ListNextBatchOfVersionsMessageProcessor.class.getName(), definition(read(NEXT_FROM_PAYLOAD)).getBeanClassName());
        } finally {
            System.clearProperty("host.version");
        }
    }

    @Test(expected = BeanDefinitionParsingException.class)
    public void parserRefusesAMissingConfigRef() {
        // Without config-ref the element fails to parse.
        read("<s3:list-next-batch-of-versions previous-version-listing-ref='#[payload]'/>");
    }

    @Test
    public void listNextBatchOfVersionsFollowsThePayloadListing() throws Exception {
        DefaultListableBeanFactory beans = read(NEXT_FROM_PAYLOAD);
        // No setModuleObject call is made here; config-ref names the "s3" bean that read
        // registers.
        DevkitBasedMessageProcessor next = (DevkitBasedMessageProcessor) beans.getBean(beans.getBeanDefinitionNames()[0]);
        next.setMuleContext(muleContext);
        // The inner run lists the first page of two, and that listing becomes the payload, which
        // "#[payload]" hands to the next-batch processor.
        VersionListing page = (VersionListing) run(next, run(listVersions(2, null), "photos"));
        // The second page holds the remaining two versions and is the last page, so it is not
        // truncated.
        assertEquals(Arrays.asList("b.txt v000003", "d/c.txt v000004"), keysAndVersions(page));
        assertFalse(page.isTruncated());
    }

    @Test
    public void listNextBatchOfVersionsReadsANestedListing() throws Exception {
        // Attributes fill the holder's fields; the nested version-summaries and common-prefixes
        // elements fill its lists.
        DefaultListableBeanFactory beans = read("<s3:list-next-batch-of-versions config-ref='s3'>"
            + "<s3:previous-version-listing bucketName='photos' nextKeyMarker='a.txt' nextVersionIdMarker='v000001' maxKeys='2'>"
            + "<s3:version-summaries><s3:version-summary key='a.txt' versionId='v000001' size='3' lastModified='2026-01-02T03:04:05.000Z'>"
            + "<s3:owner id='o1' displayName='owner'/></s3:version-summary></s3:version-summaries>"
            + "<s3:common-prefixes><s3:common-prefix>d/</s3:common-prefix></s3:common-prefixes>"
            + "</s3:previous-version-listing></s3:list-next-batch-of-versions>");
        ListNextBatchOfVersionsMessageProcessor next = (ListNextBatchOfVersionsMessageProcessor) beans.getBean(beans.getBeanDefinitionNames()[0]);
        // previousVersionListing holds the parsed holder unresolved; the context's transformer
        // lookup converts it here so the conversion can be checked on its own.
        VersionListing previous = (VersionListing) muleContext.lookupTransformer(VersionListingExpressionHolder.class, VersionListing.class).transform(next.previousVersionListing);
        S3VersionSummary summary = previous.getVersionSummaries().get(0);
        assertEquals("a.txt v000001 3 o1 owner", summary.getKey() + " " + summary.getVersionId() + " " + summary.getSize() + " " + summary.getOwner().getId() + " " + summary.getOwner().getDisplayName());
        assertEquals(Arrays.asList("d/"), previous.getCommonPrefixes());
        next.setMuleContext(muleContext);
        // The next batch request takes bucket photos, key marker a.txt, version id marker v000001
        // and max keys 2 from the nested listing's bucket, next markers and maxKeys.
        VersionListing page = (VersionListing) run(next, null);
        assertEquals("photos a.txt v000001 2", page.getBucketName() + " " + page.getKeyMarker() + " " + page.getVersionIdMarker() + " " + page.getMaxKeys());
    }

    @Test
    public void allowedMethodTransformerIsFoundFromTheBootstrapFile() throws Exception {
        // The String to AllowedMethods transformer matches constant names exactly, so "GET"
        // converts and lowercase "get" throws IllegalArgumentException.
        assertEquals(CORSRule.AllowedMethods.GET, muleContext.lookupTransformer(String.class, CORSRule.AllowedMethods.class).transform("GET"));
        try {
            muleContext.lookupTransformer(String.class, CORSRule.AllowedMethods.class).transform("get");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void exceptionDecoratorTellsClientErrorsApart() throws Exception {
        // An SDK client exception becomes an S3ClientException and any other exception a plain
        // S3Exception; both keep the message and hold the original as the cause.
        Exception client = new AmazonClientException("refused");
        Exception other = new IOException("broken");
        try {
            new ExceptionDecorator().handleException(client);
            fail();
        } catch (S3ClientException e) {
            assertTrue(e.getMessage().equals("refused") && e.getCause() == client);
        }
        try {
            new ExceptionDecorator().handleException(other);
            fail();
        } catch (S3Exception e) {
            assertTrue(e.getClass() == S3Exception.class && e.getMessage().equals("broken") && e.getCause() == other);
        }
    }

    @Test
    public void metadataOfModuleAndOperation() {
        // The module name and versions come from the adapter and are joined with spaces.
        assertEquals("Amazon S3 4.2.0 3.9.0 UNNAMED.2793.f49b6c7 3.5.0", connector.getModuleName() + " " + connector.getModuleVersion() + " "
            + connector.getDevkitVersion() + " " + connector.getDevkitBuild() + " " + connector.getMinMuleVersion());
        SetBucketCorsConfigurationMessageProcessor processor = connected(new SetBucketCorsConfigurationMessageProcessor("setBucketCorsConfiguration"));
        MetaDataModel output = processor.getOutputMetaData(null).get().getPayload();
        // An operation with no result reports VOID output, tagged with an OUTPUT_METADATA
        // property.
        assertEquals(DataType.VOID, output.getDataType());
        assertEquals("OUTPUT_METADATA", ((STUDIO7157) output.getProperties().get(0)).getKey().getId());
        assertEquals(Result.Status.SUCCESS, processor.getInputMetaData().getStatus());
        Result<?> generic = processor.getGenericMetaData(null);
        // Generic metadata fails when the processor has no connection manager, even though input
        // metadata succeeds.
        assertEquals(Result.Status.FAILURE, generic.getStatus());
        assertTrue(generic.getMessage().contains("no connection manager available"));
    }
}
