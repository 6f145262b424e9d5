/*
 * Runs a chain of connector operations without a host. main connects the connector from the
 * command-line arguments and registers it as the singleton bean "s3". It then loads the processor
 * definitions from the app XML and passes one event through each processor in definition order, so
 * each returned event is the next one's input. After each step it prints the bean name and the
 * payload as text.
 */
package example;

import com.amazonaws._1._11._21.shade.services.s3.model.S3VersionSummary;
import com.amazonaws._1._11._21.shade.services.s3.model.VersionListing;
import org.mule.api.MuleContext;
import org.mule.api.MuleEvent;
import org.mule.api.MuleMessage;
import org.mule.devkit.processor.DevkitBasedMessageProcessor;
import org.mule.module.s3.generated.adapters.S3ConnectorConnectionManagementAdapter;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.FileSystemResource;

/**
 * Plays the host's part: connects the connector as the bean "s3", reads an app XML and runs its
 * processors in order on one event. Arguments: endpoint, access key, secret key, app XML, payload.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        MuleContext muleContext = new MuleContext();
        S3ConnectorConnectionManagementAdapter connector = new S3ConnectorConnectionManagementAdapter();
        // The endpoint must be set before connect, because connect reads it when it builds the
        // client.
        connector.setEndpoint(args[0]);
        connector.connect(args[1], args[2]);
        DefaultListableBeanFactory beans = new DefaultListableBeanFactory();
        beans.registerSingleton("s3", connector);
        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(beans);
        // Namespace awareness lets the prefixed connector elements reach their namespace handler;
        // validation is turned off.
        reader.setValidationMode(XmlBeanDefinitionReader.VALIDATION_NONE);
        reader.setNamespaceAware(true);
        reader.loadBeanDefinitions(new FileSystemResource(args[3]));
        MuleEvent event = new MuleEvent(new MuleMessage(args[4]));
        // registerSingleton adds no bean definition, so the loop sees only the XML's processors;
        // any other bean type in the file fails the cast.
        for (String name : beans.getBeanDefinitionNames()) {
            DevkitBasedMessageProcessor processor = (DevkitBasedMessageProcessor) beans.getBean(name);
            processor.setMuleContext(muleContext);
            event = processor.process(event);
            System.out.println(name + " -> " + describe(event.getMessage().getPayload()));
        }
    }

    private static String describe(Object payload) {
        if (!(payload instanceof VersionListing)) {
            return String.valueOf(payload);
        }
        VersionListing listing = (VersionListing) payload;
        StringBuilder text = new StringBuilder();
        for (S3VersionSummary summary : listing.getVersionSummaries()) {
            text.append(summary.getKey()).append(' ').append(summary.getVersionId()).append(", ");
        }
        // With the tests' bucket and a page size of 2 this prints "a.txt v000002, a.txt v000001,
        // truncated: true, next: a.txt v000001".
        return text + "truncated: " + listing.isTruncated() + ", next: " + listing.getNextKeyMarker() + " " + listing.getNextVersionIdMarker();
    }
}
