/*
 * Holds an outgoing request's name, parameter map, callback and numeric code; only name is set at
 * construction, and code only through setCode.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Callback;

import java.util.HashMap;
import java.util.Map;

public class RequestData {
    protected Map params = new HashMap();
    protected String name;
    protected Callback client;
    protected int code;

    public RequestData(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the live map, so callers add parameters through it.
     */
    public Map getParams() {
        return this.params;
    }

    public String getName() {
        return this.name;
    }

    public Callback getClient() {
        return this.client;
    }

    public int getCode() {
        return this.code;
    }
}
