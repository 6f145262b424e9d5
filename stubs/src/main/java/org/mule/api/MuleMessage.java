package org.mule.api;

/** Stand-in for the host runtime's message: its payload. */
public class MuleMessage {

    private Object payload;

    public MuleMessage(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
