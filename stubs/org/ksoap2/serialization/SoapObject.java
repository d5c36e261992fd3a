// Stand-in for ksoap2, which is not served: a small SOAP 1.1 client with the members this app calls.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A named element with named properties: text values, or nested objects for nested elements. */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject(Element element) {
        this(element.getNamespaceURI(), element.getLocalName());
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                Element e = (Element) child;
                boolean nested = false;
                for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                    nested |= n instanceof Element;
                }
                properties.put(e.getLocalName(), nested ? new SoapObject(e) : e.getTextContent());
            }
        }
    }

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    public String getPropertyAsString(String name) {
        if (!properties.containsKey(name)) {
            throw new RuntimeException("illegal property: " + name);
        }
        return String.valueOf(properties.get(name));
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public Set<String> getPropertyNames() {
        return properties.keySet();
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }
}
