// Stand-in for ksoap2, which is not served: a small SOAP 1.1 client with the members this app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /** The first element of the method's reply: the call's result, or null before a reply. */
    public Object getResponse() {
        SoapObject reply = (SoapObject) bodyIn;
        if (reply == null || reply.getPropertyNames().isEmpty()) {
            return null;
        }
        return reply.getProperty(reply.getPropertyNames().iterator().next());
    }
}
