// Stand-in for ksoap2, which is not served: a small SOAP 1.1 client with the members this app calls.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapEnvelope {
    public static final int VER11 = 110;
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    public Object bodyIn;
    /** Writes the properties in the method's namespace, as .NET services expect. */
    public boolean dotNet;

    public SoapEnvelope(int version) {
    }

    /** The request as a SOAP 1.1 envelope around bodyOut. */
    public String write() {
        SoapObject method = (SoapObject) bodyOut;
        String open = dotNet ? "<" + method.getName() + " xmlns=\"" + escape(method.getNamespace()) + "\">"
                : "<n0:" + method.getName() + " xmlns:n0=\"" + escape(method.getNamespace()) + "\">";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENV).append("\"><soap:Body>").append(open);
        for (String name : method.getPropertyNames()) {
            xml.append('<').append(name).append('>').append(escape(String.valueOf(method.getProperty(name))))
                    .append("</").append(name).append('>');
        }
        return xml.append(dotNet ? "</" + method.getName() + ">" : "</n0:" + method.getName() + ">")
                .append("</soap:Body></soap:Envelope>").toString();
    }

    /** Reads the reply's body element into bodyIn; a SOAP fault becomes an IOException. */
    public void parse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
            if (body == null) {
                throw new IOException("no SOAP body in the reply");
            }
            for (Node child = body.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    SoapObject result = new SoapObject((Element) child);
                    if ("Fault".equals(result.getName())) {
                        throw new IOException("SOAP fault: " + result.getPropertyAsString("faultstring"));
                    }
                    bodyIn = result;
                    return;
                }
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
